/*
 * Runs one side of a Diffie-Hellman key agreement through the JCA. Callers first call init, then
 * supply the prime and generator as unsigned bytes; getPublicBytes then makes a key pair and
 * primes keyAgreement with its private key. After the peer's public value is set, getSharedSecret
 * checks it, completes the agreement and caches the result. getSharedSecret relies on keyAgreement
 * already being initialised, so getPublicBytes must run before it.
 */
package com;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;

import javax.crypto.KeyAgreement;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.DHPublicKeySpec;

public class DiffieHellmanExchange implements KeyExchange {

	private KeyPairGenerator keyPairGenerator;
	private KeyAgreement keyAgreement;

	BigInteger prime;

	BigInteger generator;

	BigInteger publicValue;

	byte[] publicBytes;

	BigInteger peerPublic;

	BigInteger secret;

	byte[] secretBytes;

	/**
	 * Strings used by index: 1 names the generator and agreement algorithm, 2 the key factory
	 * algorithm, and 0 is the message for a rejected peer key.
	 */
	private static final String[] strings;
	
	static {
		String[] pool = new String[3];
		int poolIdx = 0;
		String packed = "";
		int packedLength = packed.length();
		char blockLength = '\u0010';
		int offset = -1;
		for (;;) {
			offset++;
			char[] buf = packed.substring(offset, offset + blockLength).toCharArray();
			for (int i = 0; i < buf.length; i++) {
				buf[i] ^= ((char) (36)) ^ (i % 7 == 0 ? 11 : (i % 7 == 1 ? 32 : (i % 7 == 2 ? 83 : (i % 7 == 3 ? 48 : (i % 7 == 4 ? 41 : (i % 7 == 5 ? 3 : 78))))));
			}
			pool[poolIdx++] = new String(buf).intern();
			if ((offset += blockLength) >= packedLength) {
				break;
			}
			blockLength = packed.charAt(offset);
		}
		strings = pool;
	}

	@Override
	public void init() throws Exception {
	
		keyPairGenerator = KeyPairGenerator.getInstance(strings[1]);
		keyAgreement = KeyAgreement.getInstance(strings[1]);
	}


	@Override
	public byte[] getPublicBytes() throws Exception {

		// Generates the key pair only on the first call, so later calls return the same public
		// value and keyAgreement keeps the matching private key.
		if (publicValue == null) {
			DHParameterSpec dhSkipParamSpec = new DHParameterSpec(prime,
					generator);
			keyPairGenerator.initialize(dhSkipParamSpec);
			KeyPair aliceKeyPair = keyPairGenerator.generateKeyPair();
			keyAgreement.init(aliceKeyPair.getPrivate());
			publicValue = ((DHPublicKey) aliceKeyPair.getPublic()).getY();
			// toByteArray is two's complement, so a value whose top bit is set gets a leading zero
			// byte: 255 becomes {0x00, 0xFF}.
			publicBytes = publicValue.toByteArray();
		}
		return publicBytes;
	}

	@Override
	public byte[] getSharedSecret() throws Exception {

		// The non-null secret marks the agreement as done, so doPhase and generateSecret run only
		// once per instance.
		if (secret == null) {
			validatePeerKey(peerPublic);
			KeyFactory keyFactory = KeyFactory.getInstance(strings[2]);
			DHPublicKeySpec x509KeySpec = new DHPublicKeySpec(peerPublic,
					prime, generator);
			PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);

			// The true flag marks this as the last phase, which a two-party exchange needs before
			// generateSecret will succeed.
			keyAgreement.doPhase(publicKey, true);

			byte[] secretByteArr = keyAgreement.generateSecret();

            secret=new BigInteger(1,secretByteArr);

            secretBytes = secret.toByteArray();
            secretBytes=secretByteArr;
		}
		// Returns the raw generateSecret output, whose length follows the prime's byte length.
		return secretBytes;
	}


	@Override
	public void setPrimeBytes(byte[] primeBytes) {
		// The signum of 1 keeps a high first byte from turning negative: {0xFF} reads as 255, not
		// -1.
		BigInteger p = new BigInteger(
				// the bytes are read as an unsigned magnitude
				1, primeBytes);

		setPrime(p);

	}


	@Override
	public void setGeneratorBytes(byte[] generatorBytes) {
		BigInteger g = new BigInteger(
				// the bytes are read as an unsigned magnitude
				1, generatorBytes);

		setGenerator(g);
	}


	@Override
	public void setPeerPublicBytes(byte[] peerPublicBytes) {
		BigInteger g = new BigInteger(
				// the bytes are read as an unsigned magnitude
				1, peerPublicBytes);
		setPeerPublic(g);

	}


	@Override
	public void reset() throws Exception {

	}

	/*
	 * The "prime" parameter is the modulus of the exchange.
	 */
	void setPrime(BigInteger prime)  {
		this.prime = prime;
	}

	/*
	 * The "base" parameter is the base used for the exponentiation.
	 */
	void setGenerator(BigInteger generator)  {
		this.generator = generator;
	}

	void setPeerPublic(BigInteger peerPublic) {
		this.peerPublic = peerPublic;
	}

	private void validatePeerKey(BigInteger peerPublicKey) throws Exception {
		BigInteger one = BigInteger.ONE;
		BigInteger bigIntegerPrime = prime;
		// the value must lie strictly between 1 and p - 1
		BigInteger pSubOne = bigIntegerPrime.subtract(one);
		// Accepts only values strictly between 1 and p - 1. With p = 23, only 2 through 21 pass;
		// 1, 22 and anything larger are rejected.
		if (one.compareTo(peerPublicKey) >= 0
				|| peerPublicKey.compareTo(pSubOne) >= 0) {
			throw new AppException(
					strings[0]);
		}


	}

}
