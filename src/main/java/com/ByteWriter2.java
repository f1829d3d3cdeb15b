/*
 * Interface that adds to ByteTransformer a method for writing a byte payload, which may throw any
 * exception.
 */
package com;

public interface ByteWriter2 extends ByteTransformer {
    void writeBytes(final byte[] payload, int n) throws Exception;
}
