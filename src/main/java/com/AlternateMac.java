/*
 * A MAC variant that keeps the 16-byte key and algorithm set up by FixedKeyMac16 but reports its
 * own name and sets flagged, so isFlagged returns true.
 */
package com;

public class AlternateMac extends FixedKeyMac16 {

	public AlternateMac() {
		name = alternateName;
		flagged = true;
	}

	private static final String alternateName;

	static {
		// Decodes the masked name.
		char[] chars = "".toCharArray();
		for (int k = 0; k < chars.length; k++) {
			int mix;
			switch (k % 7) {
				case 0:
					mix = 95;
					break;
				case 1:
					mix = 109;
					break;
				case 2:
					mix = 13;
					break;
				case 3:
					mix = 2;
					break;
				case 4:
					mix = 9;
					break;
				case 5:
					mix = 101;
					break;
				default:
					mix = 81;
					break;
			}
			// XOR is its own inverse, so each char is restored with a key that depends on its
			// position and repeats every seven chars.
			chars[k] = (char) (chars[k] ^ (63 ^ mix));
		}
		alternateName = new String(chars).intern();
	}

}
