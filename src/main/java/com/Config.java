package com;

/**
 * Holder of the guard values read by the obfuscated control flow (tag left null, strict off, lenient on).
 */
public final class Config {
    private static String tag;
    private static boolean strict;
    private static boolean lenient = true;

    public static String getTag() {
        return tag;
    }

    public static boolean isStrict() {
        return strict;
    }

    public static boolean isLenient() {
        return lenient;
    }
}
