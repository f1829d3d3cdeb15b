package com;

/**
 * Signature contract: set up, feed data, then sign or verify.
 */
public interface Cipher2 {

  void init() throws Exception;

  void update(byte[] data) throws Exception;

  boolean verify(byte[] signature) throws Exception;

  byte[] sign() throws Exception;
}
