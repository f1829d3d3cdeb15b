package com;

/**
 * Switches of the JSON output; each has its own bit in a feature mask.
 */
public enum SerializerFeature {
    WriteClassName,
    WriteNullListAsEmpty,
    WriteNullStringAsEmpty,
    WriteNullNumberAsZero,
    WriteNullBooleanAsFalse,
    BrowserSecure;

    public final int mask;

    SerializerFeature() {
        mask = 1 << ordinal();
    }

    public static boolean isEnabled(int features, SerializerFeature feature) {
        return (features & feature.mask) != 0;
    }
}
