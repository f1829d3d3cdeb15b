/*
 * A HashMap that every new instance fills with eight decoded keys, each mapped to an empty string;
 * equal keys would collapse into one entry. A static initializer builds the key table once per
 * class load by XOR-decoding length-prefixed segments of two encoded parts. The instance
 * initializer then inserts the keys in a fixed order.
 */
package com;

import java.util.HashMap;

class DefaultKeyMap extends HashMap<String, String> {
    private static final String[] decodedKeys;

    static {
        String encoded = "";
        char[] chars;
        int pos = -1;
        int length = encoded.length();
        int segmentIndex = 0;
        int segmentLength = 5;
        String[] result = new String[8];
        int mask = 83;
        // the keys are stored in two encoded parts, each with its own mask
        boolean secondPart = false;
        // With no encoded data every slot becomes an empty string; otherwise segments are decoded
        // until both parts are used up.
        if (encoded.isEmpty()) java.util.Arrays.fill(result, ""); else
        while (true) {
            pos++;
            // Starting pos at -1 lets the first segment, whose length is fixed, begin at index 0;
            // later increments skip each length-prefix character.
            String segment = encoded.substring(pos, pos + segmentLength);
            chars = segment.toCharArray();
            int j = chars.length;
            int k = 0;
            while (j > k) {
                int pad;
                switch (k % 7) {
                    case 0: {
                        pad = 61;
                        break;
                    }
                    case 1: {
                        pad = 71;
                        break;
                    }
                    case 2: {
                        pad = 61;
                        break;
                    }
                    case 3: {
                        pad = 20;
                        break;
                    }
                    case 4: {
                        pad = 71;
                        break;
                    }
                    case 5: {
                        pad = 20;
                        break;
                    }
                    default: {
                        pad = 4;
                    }
                }
                char c = chars[k];
                // The key is mask ^ pad, with pad cycling every seven positions; for example,
                // position 8 uses k % 7 = 1, so pad 71.
                int n = mask ^ pad;
                char decoded = (char) (c ^ n);
                chars[k] = decoded;
                k++;
            }
            String s = new String(chars).intern();
            result[segmentIndex++] = s;
            // The character after a segment gives the next segment's length. When the first part
            // runs out, decoding restarts on the second part with mask 110 and a first length of
            // 4, and it stops when that part ends.
            if ((pos += segmentLength) < length) {
                segmentLength = encoded.charAt(pos);
            } else if (!secondPart) {
                encoded = "";
                length = encoded.length();
                segmentLength = 4;
                pos = -1;
                mask = 110;
                secondPart = true;
            } else {
                break;
            }
        }
        decodedKeys = result;
    }

    {
        put(decodedKeys[2], "");
        put(decodedKeys[4], "");
        put(decodedKeys[5], "");
        put(decodedKeys[7], "");
        put(decodedKeys[3], "");
        put(decodedKeys[0], "");
        put(decodedKeys[6], "");
        put(decodedKeys[1], "");
    }
}
