package org.app;

/**
 * Obfuscator state holder: a shared int array that the code reads and sets.
 */
public class AppException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	private static int[] flags;

	public static int[] getFlags() {
		return flags;
	}

	public static void setFlags(int[] value) {
		flags = value;
	}
}
