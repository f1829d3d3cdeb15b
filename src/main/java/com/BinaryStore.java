/*
 * Interface for writing named int entries and reading bytes back in chunks or whole; byte-array
 * writes are optional and throw UnsupportedOperationException unless overridden.
 */
package com;

public interface BinaryStore {
    void writeEntry(String entry, int value) throws Exception;

    byte[] readChunk();

    byte[] readAll();

    default void writeBytes(String entry, byte[] value) throws Exception {
        throw new UnsupportedOperationException();
    }
}
