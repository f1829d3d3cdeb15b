/*
 * A ConfigBase subclass whose constructor sets the inherited name to a string built once when the
 * class loads and sets flagged to true.
 */
package com;

public class NamedHandler extends ConfigBase {

	public NamedHandler() {
		name = initialName;
		flagged = true;
	}

	private static final String initialName;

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
					mix = 53;
					break;
				case 2:
					mix = 9;
					break;
				case 3:
					mix = 118;
					break;
				case 4:
					mix = 124;
					break;
				case 5:
					mix = 120;
					break;
				default:
					mix = 113;
					break;
			}
			// Each char is XORed with a value picked by its position modulo 7; XOR is its own
			// inverse.
			chars[k] = (char) (chars[k] ^ (91 ^ mix));
		}
		initialName = new String(chars).intern();
	}

}
