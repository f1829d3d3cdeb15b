package com;

/**
 * What a slide transition moves: the old image, the new one or both (random picks one).
 */
public enum TransitionMode {
    random,
    moveOld,
    moveNew,
    moveBoth;

    // obfuscator holder read by the slide transition; left null
    private static int[] flags;

    public static int[] getFlags() {
        return flags;
    }

    public static void setFlags(int[] value) {
        flags = value;
    }
}
