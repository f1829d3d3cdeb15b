/*
 * Builds a per-platform table of Swing fonts once, in the static initializer, and hands the fonts
 * out through static getters. A table of 22 strings is decoded first, and its entries serve both
 * as map keys and as font family names. Windows, Mac and all other systems each get their own
 * family, style and point size per key. The getters only read the map, so nothing has to be called
 * in any order beyond class loading.
 */
package com;

import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

import javax.swing.plaf.FontUIResource;

/**
 * This encapsulates the various font values used in the Swing application.
 */
public class FontDefaults {
    /**
     * Filled once in the static block and only read afterwards; its keys and its family names are
     * both taken from fontNames.
     */
    private static final Map<String, FontUIResource> fontMap;
    private static final String[] fontNames;
    static {
        // decode the table of font keys and family names, stored in two length-prefixed parts
        String[] fa = new String[22];
        int j = 0;
        String srcStr = "";
        int length = srcStr.length();
        // Length of the first field of the first part; every later field length is read from the
        // string itself.
        int fieldLen = 5;
        int key = 91;
        boolean secondPart = false;
        // Starts at -1 because each pass increments i before reading, so the first field begins at
        // index 0.
        int i = -1;
        if (srcStr.isEmpty()) java.util.Arrays.fill(fa, ""); else
        for (; ; ) {
            i++;
            char[] chars = srcStr.substring(i, i + fieldLen).toCharArray();
            for (int k = 0; k < chars.length; k++) {
                int n;
                // The mask cycles through seven constants by position within the field and is
                // combined with the part's key; for example the first character of a field is
                // XORed with key ^ 122.
                switch (k % 7) {
                    case 0 : n = 122; break;
                    case 1 : n = 72; break;
                    case 2 : n = 47; break;
                    case 3 : n = 57; break;
                    case 4 : n = 107; break;
                    case 5 : n = 18; break;
                    default: n = 11;
                }
                chars[k] ^= key ^ n;
            }
            fa[j++] = new String(chars).intern();
            // If characters remain, the character right after the field gives the next field's
            // length, and the next pass steps over it by incrementing i.
            if ((i += fieldLen) < length) {
                fieldLen = srcStr.charAt(i);
                continue;
            }
            // Reaching the end of the second part ends decoding; reaching the end of the first
            // part switches to the second part, with its own key and a first field length of 6.
            if (secondPart) {
                break;
            }
            srcStr = "";
            length = "".length();
            fieldLen = 6;
            key = 22;
            secondPart = true;
            i = -1;
        }
        fontNames = fa;
        fontMap = new HashMap<>();

        // Exactly one branch runs, so the map holds only the current platform's fonts; the Windows
        // branch registers index 7 where the other two branches register index 21.
        if (PlatformUtils.isWindows()) {
            fontMap.put(fontNames[5], new FontUIResource(fontNames[9], Font.PLAIN, 12));
            fontMap.put(fontNames[0], new FontUIResource(fontNames[13], Font.PLAIN, 13));
            fontMap.put(fontNames[10], new FontUIResource(fontNames[6], Font.PLAIN, 12));
            fontMap.put(fontNames[4], new FontUIResource(fontNames[6], Font.PLAIN, 12));
            fontMap.put(fontNames[14], new FontUIResource(fontNames[6], Font.PLAIN, 14));
            fontMap.put(fontNames[19], new FontUIResource(fontNames[20], Font.PLAIN, 12));
            fontMap.put(fontNames[7], new FontUIResource(fontNames[6], Font.PLAIN, 12));
        } else if (PlatformUtils.isMac()) {
            fontMap.put(fontNames[5], new FontUIResource(fontNames[16], Font.PLAIN, 13));
            fontMap.put(fontNames[0], new FontUIResource(fontNames[15], Font.PLAIN, 11));
            fontMap.put(fontNames[10], new FontUIResource(fontNames[15], Font.PLAIN, 14));
            fontMap.put(fontNames[4], new FontUIResource(fontNames[15], Font.PLAIN, 13));
            fontMap.put(fontNames[14], new FontUIResource(fontNames[15], Font.BOLD, 14));
            fontMap.put(fontNames[19], new FontUIResource(fontNames[15], Font.PLAIN, 13));
            fontMap.put(fontNames[21], new FontUIResource(fontNames[15], Font.PLAIN, 11));
        } else {
            fontMap.put(fontNames[5], new FontUIResource(fontNames[1], Font.PLAIN, 12));
            fontMap.put(fontNames[0], new FontUIResource(fontNames[18], Font.PLAIN, 12));
            fontMap.put(fontNames[10], new FontUIResource(fontNames[18], Font.PLAIN, 12));
            fontMap.put(fontNames[4], new FontUIResource(fontNames[18], Font.PLAIN, 11));
            fontMap.put(fontNames[14], new FontUIResource(fontNames[18], Font.BOLD, 12));
            fontMap.put(fontNames[19], new FontUIResource(fontNames[18], Font.PLAIN, 12));
            fontMap.put(fontNames[21], new FontUIResource(fontNames[18], Font.PLAIN, 12));
        }
    }

    /**
     * Each getter looks up the map by one table entry; HashMap.get returns null for a key that no
     * branch registered.
     */
    public static FontUIResource getTitleFont() {
        return  fontMap.get(fontNames[17]);
    }

    public static FontUIResource getMenuFont() {
        return  fontMap.get(fontNames[11]);
    }

    public static FontUIResource getTextFont() {
        return fontMap.get(fontNames[12]);
    }

    public static FontUIResource getSmallFont() {
        return fontMap.get(fontNames[3]);
    }

    public static FontUIResource getLabelFont() {
        return fontMap.get(fontNames[2]);
    }

    public static FontUIResource getToolTipFont() {
        return fontMap.get(fontNames[8]);
    }

    public static FontUIResource getButtonFont() {
        return fontMap.get(fontNames[21]);
    }
}
