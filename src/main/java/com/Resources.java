package com;

/**
 * Obfuscator state holder: one shared string, read under several names.
 */
public class Resources {

    private static String token;

    public static String getFlag() {
        return token;
    }

    public static String getMarker() {
        return token;
    }

    public static String controlToken() {
        return token;
    }
}
