package com;

/**
 * Obfuscator state holder: a shared string array that the code reads and sets.
 */
public class GuardCache {

	private static String[] cache;

	public static String[] get() {
		return cache;
	}

	public static void set(String[] value) {
		cache = value;
	}
}
