/*
 * A MacBase subclass with a fixed 16-byte key, whose name and MAC algorithm come from a two-entry
 * string table built once when the class loads. TruncatedMac and AlternateMac extend it and
 * overwrite some of these fields in their own constructors.
 */
package com;

public class FixedKeyMac16 extends MacBase {

	public FixedKeyMac16() {
		name = lookupStrings[0];
		// MacBase.init cuts any longer key to its first 16 bytes before building the
		// SecretKeySpec; shorter keys pass through unchanged.
		keySize = 16;
		algorithm = lookupStrings[1];
	}

	private static final String[] lookupStrings;

	static {
		// Decodes the masked string table.
		String[] decoded = new String[2];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\b';
		int pos = -1;
		// Entries are stored back to back. The first entry's length is held in chunkLength, and
		// each later entry is preceded by one char giving its length, which is read after each
		// chunk until pos passes the end.
		if (packed.isEmpty()) java.util.Arrays.fill(decoded, ""); else
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			for (int k = 0; k < chars.length; k++) {
				int mix;
				switch (k % 7) {
					case 0:
						mix = 10;
						break;
					case 1:
						mix = 94;
						break;
					case 2:
						mix = 109;
						break;
					case 3:
						mix = 51;
						break;
					case 4:
						mix = 116;
						break;
					case 5:
						mix = 41;
						break;
					default:
						mix = 85;
						break;
				}
				chars[k] = (char) (chars[k] ^ (103 ^ mix));
			}
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < packedLength) {
				chunkLength = packed.charAt(pos);
				continue;
			}
			break;
		}
		lookupStrings = decoded;
	}

}
