/*
 * Keeps one static int array for the whole program. Every get-style method returns that same
 * reference, and every set-style method, including flag and report, replaces it, so a change made
 * through any name shows through all the others.
 */
package org.common;

/**
 * Obfuscator state holder: a shared int array that the code reads and sets.
 */
public class AppException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/**
	 * Null until a setter runs. The array is stored by reference, so writes into its elements are
	 * shared as well.
	 */
	private static int[] state;

	public static int[] getState() {
		return state;
	}

	public static void setState(int[] value) {
		state = value;
	}

	public static int[] getFlags() {
		return state;
	}

	public static void setFlags(int[] value) {
		state = value;
	}

	public static int[] getFlag() {
		return state;
	}

	public static void flag(int[] value) {
		state = value;
	}

	public static int[] getPending() {
		return state;
	}

	public static int[] current() {
		return state;
	}

	public static int[] getCache() {
		return state;
	}

	public static int[] getGuards() {
		return state;
	}

	public static void setCodes(int[] value) {
		state = value;
	}

	public static void setData(int[] value) {
		state = value;
	}

	public static void report(int[] value) {
		state = value;
	}
}
