/*
 * Contract for a codec that encodes or decodes a byte-array slice and accepts named options.
 */
package com;

public interface ByteCodec2 {
    void setOption(String name, String value) throws AppException;

    boolean isOpen();

    byte[] decode(byte[] data, int offset, int length) throws AppException;

    byte[] encode(byte[] data, int offset, int length);

    void reset();
}
