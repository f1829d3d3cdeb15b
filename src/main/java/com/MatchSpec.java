/*
 * Holds an immutable pairing of a MatchMode with a string value. Instances come only from the
 * static factories, because the constructor is private. The any, afterDefault and beforeDefault
 * factories take their values from a two-entry defaults array that is filled once in the static
 * initializer. The after and before factories accept a value from the caller.
 */
package com;

public class MatchSpec {
    private final MatchMode mode;
    private final String value;

    private MatchSpec(MatchMode mode, String value) {
        this.mode = mode;
        this.value = value;
    }

    public MatchMode getMode() {
        return mode;
    }

    public String getValue() {
        return value;
    }

    public static MatchSpec any() {
        // any and beforeDefault both use the first default entry, while afterDefault uses the
        // second.
        return new MatchSpec(MatchMode.any, defaults[0]);
    }

    public static MatchSpec afterDefault() {
        return after(defaults[1]);
    }

    public static MatchSpec beforeDefault() {
        return before(defaults[0]);
    }

    public static MatchSpec after(String parameters) {
        return new MatchSpec(MatchMode.after, parameters);
    }

    public static MatchSpec before(String parameters) {
        return new MatchSpec(MatchMode.before, parameters);
    }

    private static final String[] defaults;
    static {
        // The combined string is read in chunks. The first chunk is three characters long, and
        // each later chunk's length is the character just after the previous chunk. Each chunk is
        // XOR-ed position by position and stored in order into defaults.
        String combined = "";
        String[] pieces = new String[2];
        int pieceIndex = 0;
        int threshold = combined.length();
        char step = 3;
        int position = -1;
        do {
            ++position;
            char[] chars = combined.substring(position, position + (int)step).toCharArray();
            int charLength = chars.length;
            char[] chars2 = chars;
            int key = 95;
            int index = 0;
            while (true) {
                int length = charLength;
                char[] chars3 = chars2;
                int key2 = key;
                charLength = length;
                if (length <= index) break;
                char scrambledChar = chars3[index];
                scrambledChar = (char)(scrambledChar ^ (key2 ^ (index % 7 == 0 ? 16 : (index % 7 == 1 ? 52 : (index % 7 == 2 ? 1 : (index % 7 == 3 ? 121 : (index % 7 == 4 ? 15 : (index % 7 == 5 ? 37 : 56))))))));
                chars3[index] = scrambledChar;
                ++index;
            }
            String piece = new String(chars2).intern();
            pieces[pieceIndex++] = piece;
            if ((position += (int)step) >= threshold) {
                break;
            }
            step = combined.charAt(position);
        } while (true);
        defaults = pieces;
    }
}
