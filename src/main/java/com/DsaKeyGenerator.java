package com;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.DSAKey;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.DSAPublicKey;

// DSA key pairs generator.
public class DsaKeyGenerator implements KeyGenerator {

    // Key pair algorithm name
    private static final String algorithm;

    // Decodes the algorithm name
    static {
        char[] chars = "".toCharArray();
        int index = 0;
        while (true) {
            if (chars.length <= index) {
                algorithm = new String(chars).intern();
                break;
            }
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 51;
                    break;
                case 1:
                    mask = 118;
                    break;
                case 2:
                    mask = 76;
                    break;
                case 3:
                    mask = 109;
                    break;
                case 4:
                    mask = 120;
                    break;
                case 5:
                    mask = 19;
                    break;
                default:
                    mask = 32;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (40 ^ mask));
            index++;
        }
    }

    // Prime of the keys
    byte[] prime;

    // Subprime of the keys
    byte[] subprime;

    // Generator of the keys
    byte[] generator;

    // Public part of the keys
    byte[] publicKey;

    // Private part of the keys
    byte[] privateKey;

    // Generates DSA keys pair with given key size
    @Override
    public void generate(int keySize) throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance(algorithm);
        g.initialize(keySize, new SecureRandom());
        KeyPair p = g.generateKeyPair();
        PublicKey u = p.getPublic();
        PrivateKey x = p.getPrivate();
        privateKey = ((DSAPrivateKey) x).getX().toByteArray();
        publicKey = ((DSAPublicKey) u).getY().toByteArray();
        DSAParams d = ((DSAKey) x).getParams();
        prime = d.getP().toByteArray();
        subprime = d.getQ().toByteArray();
        generator = d.getG().toByteArray();
    }

    // Returns the private key
    @Override
    public byte[] getPrivateKey() {
        return privateKey;
    }

    // Returns the public key
    @Override
    public byte[] getPublicKey() {
        return publicKey;
    }

    // Returns the prime
    @Override
    public byte[] getPrime() {
        return prime;
    }

    // Returns the subprime
    @Override
    public byte[] getSubprime() {
        return subprime;
    }

    // Returns the generator
    @Override
    public byte[] getGenerator() {
        return generator;
    }
}
