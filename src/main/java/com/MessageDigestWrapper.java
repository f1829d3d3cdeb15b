package com;

import java.security.MessageDigest;

public class MessageDigestWrapper implements ByteChannel {

	private static final String[] strings;
	
	static {
		String[] pool = new String[2];
		int poolIdx = 0;
		String packed = "";
		int packedLength = packed.length();
		char blockLength = '\u0004';
		int offset = -1;
		if (packed.isEmpty()) java.util.Arrays.fill(pool, ""); else
		for (;;) {
			offset++;
			char[] buf = packed.substring(offset, offset + blockLength).toCharArray();
			for (int i = 0; i < buf.length; i++) {
				buf[i] ^= ((char) (96)) ^ (i % 7 == 0 ? 1 : (i % 7 == 1 ? 72 : (i % 7 == 2 ? 15 : (i % 7 == 3 ? 78 : (i % 7 == 4 ? 56 : (i % 7 == 5 ? 40 : 102))))));
			}
			pool[poolIdx++] = new String(buf).intern();
			if ((offset += blockLength) >= packedLength) {
				break;
			}
			blockLength = packed.charAt(offset);
		}
		strings = pool;
	}

	public MessageDigestWrapper() {

	}


	MessageDigest digest;

	@Override
	public int available() {
		return 20;
	}

	@Override
	public void finish() throws Exception {
		digest = MessageDigest.getInstance(strings[1]);
	}

	@Override
	public void write(byte[] bytes, int offset, int length) throws Exception {
		digest.update(bytes, offset, length);
	}

	@Override
	public byte[] readBytes() throws Exception {
		return digest.digest();
	}

    @Override
    public String getName() {
        return strings[0];
    }
}
