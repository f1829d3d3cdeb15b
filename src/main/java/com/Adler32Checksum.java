package com;

import java.util.zip.Adler32;

/**
 * Adler-32 checksum of a zlib stream, computed by {@link Adler32}.
 */
final class Adler32Checksum implements Checksum {

    private final Adler32 adler = new Adler32();

    @Override
    public void update(byte[] buf, int offset, int len) {
        adler.update(buf, offset, len);
    }

    @Override
    public long getValue() {
        return adler.getValue();
    }
}
