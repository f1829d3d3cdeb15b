/*
 * A 16-byte-key MAC whose doFinal computes the full tag into a private 16-byte buffer and copies
 * only its first 12 bytes to out, so callers need just 12 bytes of room.
 */
package com;

public class TruncatedMac extends FixedKeyMac16 {

	public TruncatedMac() {
		name = baseName;
	}

	@Override
	public int getKeySize() {
		// This reports 12, but MacBase.init still trims keys using the keySize field, which stays
		// 16.
		return 12;
	}

	private final byte[] buffer = new byte[16];

	@Override
	public void doFinal(byte[] out, int offset) {
		super.doFinal(buffer, 0);
		System.arraycopy(buffer, 0, out, offset, 12);
	}

	private static final String baseName;

	static {
		// Decodes the masked name.
		char[] chars = "".toCharArray();
		for (int k = 0; k < chars.length; k++) {
			int mix;
			switch (k % 7) {
				case 0:
					mix = 56;
					break;
				case 1:
					mix = 127;
					break;
				case 2:
					mix = 91;
					break;
				case 3:
					mix = 17;
					break;
				case 4:
					mix = 79;
					break;
				case 5:
					mix = 20;
					break;
				default:
					mix = 86;
					break;
			}
			chars[k] = (char) (chars[k] ^ (67 ^ mix));
		}
		baseName = new String(chars).intern();
	}

}
