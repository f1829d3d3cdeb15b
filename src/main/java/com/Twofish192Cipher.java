/*
 * Twofish variant whose getBlockSize of 24 caps keys at 24 bytes.
 */
package com;

public class Twofish192Cipher
extends TwofishCipherBase
{

    @Override
    public int getBlockSize() {
      return 24;
    }
}
