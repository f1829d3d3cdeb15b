/*
 * Accessors for data, key and signature byte arrays, plus a settable length.
 */
package com;

public interface SignatureBytes {

    byte[] getData();

    void setLength(int length) throws Exception;

    byte[] getKey();

    byte[] getSignature();

}
