package com;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 text form of bytes and back, used for the proxy credentials.
 */
public final class Base64Codec {

    private Base64Codec() {
    }

    /** Base64 text (with '=' padding) of the bytes. */
    public static String encode(byte[] data) {
        return new String(Base64.getEncoder().encode(data), StandardCharsets.US_ASCII);
    }

    /** The bytes of a base64 text; line breaks and spaces in the text are skipped. */
    public static byte[] decode(String text) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
