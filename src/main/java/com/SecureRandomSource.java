/*
 * Writes fresh SecureRandom bytes into a caller's range, reusing one scratch buffer that grows to
 * the largest length ever requested.
 */
package com;

import java.security.SecureRandom;

/**
 * Fills byte ranges with output of a SecureRandom.
 */
public class SecureRandomSource implements ByteSink {


    private byte[] buffer = new byte[16];
    private SecureRandom sr = null;

    public SecureRandomSource() {
        this.sr = new SecureRandom();
    }

    @Override
    public void writeBytes(byte[] data, int offset, int length) {
        if (length > buffer.length) {
            buffer = new byte[length];
        }
        // The whole buffer is refilled on every call, even for a short request. For example, a
        // 4-byte request still draws 16 bytes, and only the first 4 are copied.
        sr.nextBytes(buffer);
        System.arraycopy(buffer, 0, data, offset, length);
    }
}
