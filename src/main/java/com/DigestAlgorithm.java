/*
 * Wraps a MessageDigest as a ByteChannel. finish creates the digest for the algorithm name at
 * index 0 of the string table, write feeds byte ranges into it, and readBytes returns the finished
 * hash. Until finish has run, the digest field is null, which readBytes depends on as much as
 * write does.
 */
package com;

import java.security.MessageDigest;

public class DigestAlgorithm implements ByteChannel {

	MessageDigest digest;
	private static final String[] strings;
	static {
		final String[] strings0 = new String[2];
		int count = 0;
		final String encoded = "";
		final int encodedLength = encoded.length();
		int partLength = 7;
		int pos = -1;
		if (encoded.isEmpty()) java.util.Arrays.fill(strings0, ""); else
		while (true) {
			pos++;
			char[] cs = encoded.substring(pos, pos + partLength).toCharArray();
			for (int n = 0; n < cs.length; n++) {
				int key;
				switch (n % 7) {
				case 0:
					key = 8;
					break;
				case 1:
					key = 61;
					break;
				case 2:
					key = 9;
					break;
				case 3:
					key = 72;
					break;
				case 4:
					key = 42;
					break;
				case 5:
					key = 28;
					break;
				default:
					key = 23;
					break;
				}
				cs[n] = (char) (cs[n] ^ (109 ^ key));
			}
			strings0[count++] = new String(cs).intern();
			if ((pos += partLength) < encodedLength) {
				partLength = encoded.charAt(pos);
			} else {
				break;
			}
		}
		strings = strings0;
	}

	/**
	 * Reports a fixed 32, regardless of the chosen algorithm and of how much data has been
	 * written.
	 */
	@Override
	public int available() {return 32;}
	
	/**
	 * Creates the digest; must be called before write().
	 */
	@Override
	public void finish() throws Exception {
		digest = MessageDigest.getInstance(strings[0]);
	}

	@Override
	public void write(byte[] b, int start, int length) throws Exception {
		digest.update(b, start, length);
	}

	@Override
	public byte[] readBytes() throws Exception {
		// MessageDigest.digest completes the hash and resets the digest, so a second call without
		// further writes returns the hash of empty input.
		return digest.digest();
	}

	@Override
	public String getName() {
		return strings[1];
	}
}
