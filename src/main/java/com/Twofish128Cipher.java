package com;

/**
 * Twofish block cipher, 128-bit key length,
 * CTR block cipher mode.
 **/
public class Twofish128Cipher
extends TwofishCipherBase
{

    @Override
    public int getBlockSize() {
      return 16;
    }
}
