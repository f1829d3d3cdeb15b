/*
 * Package-private IOException type with a no-argument constructor and a message constructor,
 * adding nothing else.
 */
package com;

import java.io.IOException;

final class StreamIOException extends IOException {
	
	private static final long serialVersionUID = -1;
	
	StreamIOException() {
		super();
	}

	StreamIOException(final String message) {
		super(message);
	}
}
