package com;

/**
 * An IllegalArgumentException that wraps a cause.
 */
public class ChainedIllegalArgumentException extends IllegalArgumentException {

	/**
	 * Constructs a new IllegalArgumentException with the given cause.
	 * @param cause The cause.
	 */
	public ChainedIllegalArgumentException(Throwable cause) {
		super(cause);
	}
}
