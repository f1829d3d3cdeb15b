package com;

/**
 * How something fades: in or out (bubbles), or the variant of a fade transition (random picks one).
 */
public enum FadeMode {
    random,
    zoomIn,
    fadeIn,
    fadeOut;

    // obfuscator holder read by the fade transition; left null
    private static String tag;

    public static String getTag() {
        return tag;
    }

    public static void setTag(String value) {
        tag = value;
    }
}
