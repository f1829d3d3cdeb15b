package org.flow;

/**
 * Obfuscator state holder: a shared int array that the code reads and sets.
 */
public class FlowException extends Exception {
	private static final long serialVersionUID = 1L;

	private static int[] state;

	public static int[] getState() {
		return state;
	}

	public static void setState(int[] value) {
		state = value;
	}
}
