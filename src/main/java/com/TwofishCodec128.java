/*
 * Twofish CBC codec whose getBlockSize, used as key length, caps keys at 16 bytes.
 */
package com;

public class TwofishCodec128 extends TwofishCodec {
  @Override
  public int getBlockSize() { return 16; }
}
