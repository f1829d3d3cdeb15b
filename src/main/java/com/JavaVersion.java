package com;

/**
 * A Java version read from a version string ("1.8.0_202", "17.0.2"): the version as
 * major.minor number, then its minor and update numbers, compared as a whole.
 */
public class JavaVersion {
	private final double version;
	private final int minor;
	private final int update;

	public JavaVersion(String text) {
		String[] parts = text == null ? new String[0] : text.trim().split("[._+-]");
		int[] numbers = new int[4];
		for (int i = 0; i < numbers.length && i < parts.length; i++) {
			numbers[i] = leadingNumber(parts[i]);
		}
		version = Double.parseDouble(numbers[0] + "." + numbers[1]);
		minor = numbers[2];
		update = numbers[3];
	}

	private static int leadingNumber(String part) {
		int end = 0;
		while (end < part.length() && Character.isDigit(part.charAt(end))) {
			end++;
		}
		return end == 0 ? 0 : Integer.parseInt(part.substring(0, end));
	}

	/** Negative, zero or positive as this version is older than, the same as or newer than the given one. */
	public int compare(double otherVersion, int otherMinor, int otherUpdate) {
		int result = Double.compare(version, otherVersion);
		if (result == 0) {
			result = Integer.compare(minor, otherMinor);
		}
		if (result == 0) {
			result = Integer.compare(update, otherUpdate);
		}
		return result;
	}
}
