package com;

import java.util.EnumMap;
import java.util.Map;

/**
 * Maps characters received by a terminal through the character sets invoked into GL and GR.
 */
public final class Dispatch {

    /** Replacement tables, indexed from 0x20 (0x00 means the character is kept). */
    private static final Map<KeyValue, char[]> tables = new EnumMap<KeyValue, char[]>(KeyValue.class);

    static {
        char[] uk = new char[0x60];
        uk['#' - 0x20] = '\u00a3';
        tables.put(KeyValue.UK, uk);

        // DEC special graphics: 0x5F-0x7E become blank, diamond, checker board, control pictures,
        // degree, plus-minus, box drawing lines, scan lines, relations, pi, pound and centred dot
        char[] graphics = new char[0x60];
        String replacement = "\u00a0\u25c6\u2592\u2409\u240c\u240d\u240a\u00b0\u00b1\u2424\u240b\u2518\u2510\u250c"
                + "\u2514\u253c\u23ba\u23bb\u2500\u23bc\u23bd\u251c\u2524\u2534\u252c\u2502\u2264\u2265\u03c0\u2260"
                + "\u00a3\u00b7";
        for (int i = 0; i < replacement.length(); i++) {
            graphics['_' - 0x20 + i] = replacement.charAt(i);
        }
        tables.put(KeyValue.DEC_SPECIAL_GRAPHICS, graphics);

        // DEC supplemental graphics: the characters are those of the upper half of Latin-1
        char[] supplemental = new char[0x60];
        for (int i = 1; i < 0x5f; i++) {
            supplemental[i] = (char) (0xa0 + i);
        }
        tables.put(KeyValue.DEC_SUPPLEMENTAL, supplemental);
    }

    private Dispatch() {
    }

    /** Whether the replacement tables are built. */
    public static boolean isReady() {
        return tables.size() == KeyValue.values().length - 1;
    }

    /**
     * Maps a character: 0x20-0x7F goes through the GL set, 0xA0-0xFF through the GR set (as its 7-bit
     * counterpart); other characters are kept.
     */
    public static char translate(char ch, ToggleListener gl, ToggleListener gr) {
        if (ch >= 0x20 && ch < 0x80) {
            return map(ch, gl.getValue(), ch);
        }
        if (ch >= 0xa0 && ch <= 0xff) {
            return map((char) (ch - 0x80), gr.getValue(), ch);
        }
        return ch;
    }

    private static char map(char ch, KeyValue set, char original) {
        char[] table = tables.get(set);
        if (table == null) {
            return original;
        }
        char mapped = table[ch - 0x20];
        return mapped != 0 ? mapped : original;
    }
}
