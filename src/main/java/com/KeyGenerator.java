package com;

/**
 * Generates a key pair of the given size and hands out its parts.
 */
public interface KeyGenerator {

    void generate(int keySize) throws Exception;

    byte[] getPrivateKey();

    byte[] getPublicKey();

    byte[] getPrime();

    byte[] getSubprime();

    byte[] getGenerator();
}
