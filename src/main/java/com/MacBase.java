/*
 * Common base for the MAC classes. Subclasses set name, keySize and algorithm in their
 * constructors. init must then be called with a key before update, updateInt or doFinal, because
 * all three use the javax.crypto.Mac that init creates.
 */
package com;

import javax.crypto.Mac;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

abstract class MacBase implements MessageAuthCode {

	protected String name;
	protected int keySize;
	protected String algorithm;
	protected boolean flagged;
	private Mac mac;

	@Override
	public int getKeySize() {
		return keySize;
	}

	@Override
	public void init(byte[] key) throws Exception {
		byte[] macKey = key;
		// Only the first keySize bytes of a longer key are kept, so a 32-byte key with keySize 16
		// uses bytes 0 to 15.
		if (macKey.length > keySize) {
			byte[] trimmed = new byte[keySize];
			System.arraycopy(macKey, 0, trimmed, 0, keySize);
			macKey = trimmed;
		}

		SecretKeySpec spec = new SecretKeySpec(macKey, algorithm);
		mac = Mac.getInstance(algorithm);
		mac.init(spec);
	}

	/**
	 * updateInt reuses this buffer on every call, so concurrent calls on one instance would
	 * overwrite each other's bytes.
	 */
	private final byte[] scratch = new byte[4];

	@Override
	public void updateInt(int value) {
		// The int is written in big-endian order: 0x01020304 feeds the bytes 01, 02, 03, 04.
		scratch[0] = (byte) (value >>> 24);
		scratch[1] = (byte) (value >>> 16);
		scratch[2] = (byte) (value >>> 8);
		scratch[3] = (byte) value;
		update(scratch, 0, 4);
	}

	@Override
	public void update(byte[] data, int offset, int length) {
		mac.update(data, offset, length);
	}

	@Override
	public void doFinal(byte[] out, int offset) {
		// A ShortBufferException, raised when out has too little room after offset, is not
		// rethrown; it is logged only when level 3 is loggable.
		try {
			mac.doFinal(out, offset);
		} catch (ShortBufferException e) {
			if (CryptoProvider.getLogger().isLoggable(3)) {
				CryptoProvider.getLogger().log(3, e.getMessage(), e);
			}
		}
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean isFlagged() {
		return flagged;
	}

}
