/*
 * Twofish CBC codec whose getBlockSize, used as key length, caps keys at 24 bytes.
 */
package com;

public class TwofishCodec192 extends TwofishCodec {
  @Override
  public int getBlockSize() { return 24; }
}
