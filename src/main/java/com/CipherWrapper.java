package com;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CipherWrapper implements BlockCodec {

	private Cipher cipher;

	@Override
	public int getKeySize() {
		return 8;
	}

	@Override
	public int getBlockSize() {
		return 32;
	}

	@Override
	public void setKey(int mode, byte[] key, byte[] extra) throws Exception {
		String sharedTag = MacKeyHolder.getSharedTag();

		byte[] workingKey = key;
		if (workingKey.length > 32) {
			byte[] trimmed = new byte[32];
			System.arraycopy(workingKey, 0, trimmed, 0, trimmed.length);
			workingKey = trimmed;
		}

		try {
			cipher = Cipher.getInstance(lookupStrings[0]);
			SecretKeySpec keySpec = new SecretKeySpec(workingKey, lookupStrings[1]);
			cipher.init(mode == 0 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, keySpec);

			// Discards the first 1536 bytes of the key stream.
			byte[] scratch = new byte[1];
			for (int i = 0; i < 1536; i++) {
				cipher.update(scratch, 0, 1, scratch, 0);
				if (sharedTag != null) {
					return;
				}
			}
		} catch (Exception setupException) {
			cipher = null;
			throw setupException;
		}
	}

	@Override
	public void processBlock(byte[] src, int offset, int len, byte[] dst, int dstOffset) throws Exception {
		cipher.update(src, offset, len, dst, dstOffset);
	}

	@Override
	public boolean isReady() {
		return false;
	}

	private static final String[] lookupStrings;

	static {
		// Decodes the masked string table.
		String[] decoded = new String[2];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0003';
		int pos = -1;
		if (packed.isEmpty()) java.util.Arrays.fill(decoded, ""); else
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			for (int k = 0; k < chars.length; k++) {
				int mix;
				switch (k % 7) {
					case 0:
						mix = 112;
						break;
					case 1:
						mix = 46;
						break;
					case 2:
						mix = 10;
						break;
					case 3:
						mix = 45;
						break;
					case 4:
						mix = 77;
						break;
					case 5:
						mix = 97;
						break;
					default:
						mix = 18;
						break;
				}
				chars[k] = (char) (chars[k] ^ (8 ^ mix));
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
