/*
 * A TruncatedMac that keeps the 12-byte output but reports a different name and sets flagged, so
 * isFlagged returns true.
 */
package com;

public class FlaggedMac extends TruncatedMac {

	public FlaggedMac() {
		name = defaultName;
		flagged = true;
	}

	private static final String defaultName;

	static {
		// Decodes the masked name.
		char[] chars = "".toCharArray();
		for (int k = 0; k < chars.length; k++) {
			int mix;
			switch (k % 7) {
				case 0:
					mix = 111;
					break;
				case 1:
					mix = 24;
					break;
				case 2:
					mix = 85;
					break;
				case 3:
					mix = 56;
					break;
				case 4:
					mix = 37;
					break;
				case 5:
					mix = 110;
					break;
				default:
					mix = 34;
					break;
			}
			// Each char is XORed with a value chosen by its position modulo 7; applying XOR a
			// second time restores it.
			chars[k] = (char) (chars[k] ^ (5 ^ mix));
		}
		defaultName = new String(chars).intern();
	}

}
