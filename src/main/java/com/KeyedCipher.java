/*
 * Extends Cipher2 with key-plus-IV initialisation and a key-only setter, both allowed to throw.
 */
package com;

public interface KeyedCipher extends Cipher2 {
    void initWithKeyAndIv(byte[] key, byte[] iv) throws Exception;

    void setKey(byte[] key) throws Exception;

}
