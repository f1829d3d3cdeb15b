package com;

/**
 * Twofish block cipher, 256-bit key length,
 * CTR block cipher mode.
 **/
public class Twofish256Cipher
extends TwofishCipherBase
{

    @Override
    public int getBlockSize() {
      return 32;
    }
}
