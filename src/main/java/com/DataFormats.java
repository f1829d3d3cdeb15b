package com;

/**
 * The framings a zlib stream can be set up with, under the names the stream classes use.
 */
final class DataFormats {

    static final CompressionStrategy RAW = CompressionStrategy.RAW;

    static final CompressionStrategy ZLIB = CompressionStrategy.ZLIB;

    static final CompressionStrategy DEFAULT = CompressionStrategy.ZLIB;

    static final CompressionStrategy GZIP = CompressionStrategy.GZIP;

    static final CompressionStrategy ANY = CompressionStrategy.ANY;

    static final CompressionStrategy AUTO = CompressionStrategy.ANY;

    private DataFormats() {
    }
}
