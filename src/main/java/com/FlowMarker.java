package com;

/**
 * Obfuscator marker holder: a shared string the code reads and sets.
 */
public class FlowMarker {

    private static String marker;

    public static String get() {
        return marker;
    }

    public static void set(String value) {
        marker = value;
    }
}
