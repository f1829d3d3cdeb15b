/*
 * Twofish CBC codec whose getBlockSize, used as key length, caps keys at 32 bytes.
 */
package com;

public class TwofishCodec256 extends TwofishCodec {
  @Override
  public int getBlockSize() { return 32; }
}
