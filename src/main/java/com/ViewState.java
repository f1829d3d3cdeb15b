package com;

/**
 * Obfuscator holder: a static value read by the file list's mouse handling, left null.
 */
public class ViewState {
	private static String currentKey;

	public static String currentKey() {
		return currentKey;
	}
}
