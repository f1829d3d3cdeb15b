/*
 * Twofish in CBC mode through a buffered Bouncy Castle cipher; subclasses set getBlockSize, which
 * is used as the key length.
 */
package com;

abstract class TwofishCodec implements BlockCodec {
  private org.bouncycastle.crypto.BufferedBlockCipher cipher;

  @Override
  public int getKeySize() { return 16; }

  @Override
  public void setKey(int operation, byte[] key, byte[] iv) 
    throws Exception 
  {
    // IVs longer than 16 bytes are cut to the first 16, matching Twofish's 16-byte block; shorter
    // ones are passed on unchanged.
    if (iv.length > 16) {
      byte[] tmp_iv = new byte[16];
      System.arraycopy(iv, 0, tmp_iv, 0, tmp_iv.length);
      iv = tmp_iv;
    }
    
    int blockSize = getBlockSize();
    
    if (key.length > blockSize) {
      byte[] tmp_key = new byte[blockSize];
      System.arraycopy(key, 0, tmp_key, 0, tmp_key.length);
      key = tmp_key;
    }
    
    try {
      org.bouncycastle.crypto.params.ParametersWithIV keyParameter = 
        new org.bouncycastle.crypto.params.ParametersWithIV
      (new org.bouncycastle.crypto.params.KeyParameter(key, 0, key.length), 
        iv, 0, iv.length);
      
      cipher = new org.bouncycastle.crypto.BufferedBlockCipher(
        new org.bouncycastle.crypto.modes.CBCBlockCipher(
          new org.bouncycastle.crypto.engines.TwofishEngine()));
          
      // Operation 0 sets up encryption and any other value decryption; a failure clears cipher and
      // rethrows.
      cipher.init(operation == 0, keyParameter);

    } catch (Exception e) {
      cipher = null;
      throw e;
    }
  }

  @Override
  public void processBlock(byte[] inbuf, int inoff, int len, 
    byte[] outbuf, int outoff) throws Exception 
  {
    // The buffered cipher keeps back any partial block, so fewer than len bytes may be written for
    // this call.
    cipher.processBytes(inbuf, inoff, len, outbuf, outoff);
  }

  @Override
  public boolean isReady() { return true; }

}
