/*
 * Defines a byte sink that takes ranges of bytes, returns bytes on request and must be finished;
 * getName has a default so implementers need not supply one.
 */
package com;

public interface ByteChannel {

    default String getName() {
        return "";
    }

    int available();

    void write(byte[] data, int offset, int length) throws Exception;

    byte[] readBytes() throws Exception;

    void finish() throws Exception;

}
