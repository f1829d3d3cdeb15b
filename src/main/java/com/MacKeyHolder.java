/*
 * A MacBase with a 20-byte key, whose name and algorithm come from a string table built when the
 * class loads. It also holds a static shared tag that CipherWrapper.setKey reads. Class loading
 * resets the tag to null before any setSharedTag call can run, so a tag set later is not
 * overwritten.
 */
package com;

public class MacKeyHolder extends MacBase {

	/**
	 * Static, so a single value is shared by every instance and every caller of the accessors.
	 */
	private static String sharedTag;

	public static void setSharedTag(String tag) {
		sharedTag = tag;
	}

	public static String getSharedTag() {
		return sharedTag;
	}

	public MacKeyHolder() {
		// Index 1 holds the name and index 0 the algorithm, the reverse of the order FixedKeyMac16
		// uses.
		name = lookupTable[1];
		keySize = 20;
		algorithm = lookupTable[0];
	}

	private static final String[] lookupTable;

	static {
		// Decodes the masked string table.
		String[] decoded = new String[2];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\b';
		int pos = -1;

		setSharedTag(null);

		// Each entry is read as a chunk whose length comes from the char before it. The first
		// length is held in chunkLength.
		if (packed.isEmpty()) java.util.Arrays.fill(decoded, ""); else
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			for (int k = 0; k < chars.length; k++) {
				int mix;
				switch (k % 7) {
					case 0:
						mix = 37;
						break;
					case 1:
						mix = 61;
						break;
					case 2:
						mix = 104;
						break;
					case 3:
						mix = 47;
						break;
					case 4:
						mix = 43;
						break;
					case 5:
						mix = 104;
						break;
					default:
						mix = 92;
						break;
				}
				chars[k] = (char) (chars[k] ^ (107 ^ mix));
			}
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < packedLength) {
				chunkLength = packed.charAt(pos);
				continue;
			}
			break;
		}
		lookupTable = decoded;
	}

}
