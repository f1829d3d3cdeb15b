package org.guard;

/**
 * Obfuscator state holder: a shared int array that the code reads and sets.
 */
public class GuardException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	private static int[] state;

	public static int[] getFlags() {
		return state;
	}

	public static void setFlags(int[] value) {
		state = value;
	}

	public static int[] current() {
		return state;
	}

	public static void fail(int[] value) {
		state = value;
	}
}
