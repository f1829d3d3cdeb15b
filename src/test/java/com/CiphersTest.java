/*
 * Round-trips a fixed 64-byte plaintext through several Twofish codecs, encrypting with one
 * instance and decrypting with a fresh one. Keys and IVs are deliberately longer than the ciphers
 * need, as the test name says they are cut.
 */
package com;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class CiphersTest {

	/**
	 * Sets the key in the given mode, then processes the whole input in one call into an output
	 * array of the same length.
	 */
	private static byte[] pass(BlockCodec codec, int mode, byte[] key, byte[] iv, byte[] in) throws Exception {
		codec.setKey(mode, key, iv);
		byte[] out = new byte[in.length];
		codec.processBlock(in, 0, in.length, out, 0);
		return out;
	}

	private static void roundTrip(BlockCodec encoder, BlockCodec decoder) throws Exception {
		byte[] key = new byte[40];
		byte[] iv = new byte[20];
		// Fills the key and IV with fixed patterns, so each run uses the same inputs.
		for (int i = 0; i < key.length; i++) key[i] = (byte) (i * 7);
		for (int i = 0; i < iv.length; i++) iv[i] = (byte) (i + 100);
		// 64 bytes are four 16-byte Twofish blocks, so no padding is needed.
		byte[] plain = new byte[64];
		for (int i = 0; i < plain.length; i++) plain[i] = (byte) i;
		byte[] sealed = pass(encoder, 0, key, iv, plain);
		// Guards against a codec that returns its input unchanged, which would pass the round trip
		// anyway.
		assertFalse(Arrays.equals(plain, sealed));
		// Mode 0 encrypts and mode 1 decrypts with the same key and IV.
		assertArrayEquals(plain, pass(decoder, 1, key, iv, sealed));
	}

	@Test
	void twofishCbcRoundTripsWithLongKeysAndIvsCut() throws Exception {
		roundTrip(new TwofishCodec128(), new TwofishCodec128());
		roundTrip(new TwofishCodec256(), new TwofishCodec256());
	}

	@Test
	void twofishCtrRoundTrips() throws Exception {
		roundTrip(new Twofish128Cipher(), new Twofish128Cipher());
		roundTrip(new Twofish192Cipher(), new Twofish192Cipher());
	}
}
