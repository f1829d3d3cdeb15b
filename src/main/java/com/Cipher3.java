package com;

/**
 * Key-file crypto contract: open a key source, generate a key, encrypt data, verify a signature.
 */
public interface Cipher3 {

   void open(String filename, int flags) throws Exception;

   byte[] generateKey() throws Exception;

   byte[] encrypt(byte[] data) throws Exception;

   boolean verify(byte[] signature) throws Exception;
}
