package com;

/**
 * Transforms a byte array.
 */
public interface ByteTransformer {
  /**
   * Transforms the input byte array.
   * @param input the input byte array.
   * @param pos the position in the input byte array where to start.
   * @return the transformed byte array.
   */
  byte[] transform(byte[] input, int pos);
}
