package com;

/**
 * DSA signature contract: set up, load a public or private key, feed data, sign or verify.
 */
public interface BlockTransform {

    void initialize() throws Exception;

    /** Loads the public key (y, p, q, g) for verifying. */
    void decode(byte[] y, byte[] p, byte[] q, byte[] g) throws Exception;

    /** Loads the private key (x, p, q, g) for signing. */
    void encode(byte[] x, byte[] p, byte[] q, byte[] g) throws Exception;

    byte[] sign() throws Exception;

    void update(byte[] data) throws Exception;

    boolean verify(byte[] signature) throws Exception;
}
