package com;

/**
 * Tells whether a text can be written as an XML element name.
 */
public final class NodeNames {

	private NodeNames() {
	}

	/**
	 * A valid name starts with a letter or underscore, goes on with letters, digits, '-', '.' or '_',
	 * and does not start with "xml" (reserved).
	 */
	public static boolean isValid(String name) {
		if (name == null || name.isEmpty() || name.regionMatches(true, 0, "xml", 0, 3)) {
			return false;
		}
		char first = name.charAt(0);
		if (!Character.isLetter(first) && first != '_') {
			return false;
		}
		for (int i = 1; i < name.length(); i++) {
			char c = name.charAt(i);
			if (!Character.isLetterOrDigit(c) && c != '-' && c != '.' && c != '_') {
				return false;
			}
		}
		return true;
	}
}
