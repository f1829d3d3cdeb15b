/*
 * Generates a key pair and keeps every component of the public and private key as a byte array,
 * served through the BinaryPayload read methods. skipBytes does the generation and must run before
 * any read method, or the readers return null. The algorithm name is set in a static initializer.
 * The casts throw ClassCastException unless the generator yields RSA keys whose private key
 * carries CRT components.
 */
package com;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

public class RsaKeyHolder implements BinaryPayload {
    /**
     * Each array is a BigInteger.toByteArray result, which is big-endian two's complement, so a
     * value whose top bit is set gains a leading zero byte.
     */
    byte[] privateExponent;
    byte[] publicExponent;
    byte[] modulus;
    byte[] crtCoefficient;
    byte[] primeExponentP;
    byte[] primeExponentQ;
    byte[] primeP;
    byte[] primeQ;
    /**
     * Passed to KeyPairGenerator.getInstance; assigned once in the static block below.
     */
    private static final String keyAlgorithm;

    // Decodes the obfuscated algorithm name
    static {
        char[] chars = "".toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 52;
                    break;
                case 1:
                    mask = 105;
                    break;
                case 2:
                    mask = 9;
                    break;
                case 3:
                    mask = 73;
                    break;
                case 4:
                    mask = 89;
                    break;
                case 5:
                    mask = 75;
                    break;
                default:
                    mask = 117;
                    break;
            }
            // Each character is XORed with a mask picked by its index modulo 7 and combined with a
            // fixed constant.
            chars[pos] = (char) (chars[pos] ^ (68 ^ mask));
        }
        keyAlgorithm = new String(chars).intern();
    }

    /**
     * Generates a new RSA key pair of the given size and stores its components.
     */
    @Override
    public void skipBytes(int keysize) throws Exception {
        // Throws NoSuchAlgorithmException when no installed provider supports the name.
        KeyPairGenerator kpg = KeyPairGenerator.getInstance(keyAlgorithm);
        // keysize is the modulus length in bits; a fresh SecureRandom means each call makes a new
        // pair and overwrites all eight fields.
        kpg.initialize(keysize, new SecureRandom());
        KeyPair kp = kpg.generateKeyPair();
        PublicKey publicKey = kp.getPublic();
        PrivateKey privateKey = kp.getPrivate();
        this.privateExponent = ((RSAPrivateKey) privateKey).getPrivateExponent().toByteArray();
        this.publicExponent = ((RSAPublicKey) publicKey).getPublicExponent().toByteArray();
        // Read from the private key; within one pair it equals the public key's modulus.
        this.modulus = ((RSAPrivateKey) privateKey).getModulus().toByteArray();
        this.crtCoefficient = ((RSAPrivateCrtKey) privateKey).getCrtCoefficient().toByteArray();
        this.primeExponentP = ((RSAPrivateCrtKey) privateKey).getPrimeExponentP().toByteArray();
        this.primeExponentQ = ((RSAPrivateCrtKey) privateKey).getPrimeExponentQ().toByteArray();
        this.primeP = ((RSAPrivateCrtKey) privateKey).getPrimeP().toByteArray();
        this.primeQ = ((RSAPrivateCrtKey) privateKey).getPrimeQ().toByteArray();
    }

    /**
     * Every reader returns the stored array itself, so a caller that changes the array changes the
     * held component.
     */
    @Override
    public byte[] readTrailer() {// private exponent
        return privateExponent;
    }

    @Override
    public byte[] readHeader() {// public exponent
        return publicExponent;
    }

    @Override
    public byte[] readChunk() {// modulus
        return modulus;
    }

    @Override
    public byte[] readRecord() {// ~ crt coefficient
        return crtCoefficient;
    }

    @Override
    public byte[] readBlock() {// ~ prime Exponent P
        return primeExponentP;
    }

    @Override
    public byte[] readFrame() {// ~ prime Exponent Q
        return primeExponentQ;
    }

    @Override
    public byte[] readBody() {// ~ prime P
        return primeP;
    }

    @Override
    public byte[] readAll() {// ~ prime Q
        return primeQ;
    }
}
