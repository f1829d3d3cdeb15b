package com;

/**
 * Framing around the deflate data of a zlib stream: none, zlib, gzip, or either one (detected when inflating).
 */
enum CompressionStrategy {
    RAW,
    ZLIB,
    GZIP,
    ANY
}
