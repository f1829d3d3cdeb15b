package com;

/**
 * Running checksum of the data passing through a zlib stream (Adler-32 for zlib, CRC-32 for gzip).
 */
interface Checksum {

    void update(byte[] buf, int offset, int len);

    long getValue();
}
