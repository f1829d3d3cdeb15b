/*
 * Holds one static int array. current and the five get methods all return it, and the three set
 * methods all replace it, so every name reads or writes this one field.
 */
package org.m;

/**
 * Obfuscator state holder: a shared int array that the code reads and sets.
 */
public class AppException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/**
	 * Null until one of the setters is called.
	 */
	private static int[] state;

	public static int[] current() {
		return state;
	}

	public static int[] getContext() {
		return state;
	}

	public static int[] getInstance() {
		return state;
	}

	public static int[] getInts() {
		return state;
	}

	public static int[] getState() {
		return state;
	}

	public static int[] getStatus() {
		return state;
	}

	public static void setCodes(int[] value) {
		state = value;
	}

	public static void setFlags(int[] value) {
		state = value;
	}

	public static void setInts(int[] value) {
		state = value;
	}
}
