package com;

public interface BlockCipher extends Cipher2 {
  /**
   * Encrypt a single block of data.
   * 
   * @param input The data block to encrypt.
   * @param output The buffer for the resulting data block.
   */
  public void encrypt(byte[] input, byte[] output) throws Exception;

  /**
   * Decrypt a single block of data.
   * 
   * @param input The data block to decrypt.
   * @param output The buffer for the resulting data block.
   */
  public void decrypt(byte[] input, byte[] output) throws Exception;
}
