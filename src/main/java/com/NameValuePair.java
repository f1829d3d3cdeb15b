/*
 * Holds a public name and value and renders them in toString as strings[1], name, strings[0],
 * value. The two fixed strings are decoded once, in the static initializer, from a single chunked
 * source.
 */
package com;

/**
 * Simple name-value pair with no special handling.
 */
public class NameValuePair {
    public String name;
    public String value;

    private static final String[] strings;

    static {
        String[] parts = new String[2];
        int partIndex = 0;

        String source = "";
        int sourceLength = source.length();
        char chunkSize = 7;
        int keyStart = 20;

        int offset = -1;

        // The first chunk is 7 characters long; each later chunk is preceded by a character
        // holding its length, and decoding stops once the offset reaches the end of the source.
        if (source.isEmpty()) java.util.Arrays.fill(parts, ""); else
        while (true) {
            offset += 1;
            String chunkStr = source.substring(offset, offset + chunkSize);

            char[] chars = chunkStr.toCharArray();
            int charsLength = chars.length;

            for (int idx = 0; charsLength > idx; ++idx) {
                int mask;

                switch (idx % 7) {
                    case 0:
                        mask = 10;
                        break;
                    case 1:
                        mask = 78;
                        break;
                    case 2:
                        mask = 116;
                        break;
                    case 3:
                        mask = 7;
                        break;
                    case 4:
                        mask = 44;
                        break;
                    case 5:
                        mask = 123;
                        break;
                    default:
                        mask = 23;
                }

                // Each character is XORed with 20 XOR a mask chosen by its position modulo 7.
                chars[idx] ^= (keyStart ^ mask);
            }

            String part = new String(chars).intern();
            parts[partIndex++] = part;

            offset += chunkSize;

            if (offset < sourceLength) {
                chunkSize = source.charAt(offset);
            } else {
                break;
            }
        }

        strings = parts;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // StringBuilder appends a null name or value as the text null.
        return builder.append(strings[1])
            .append(name)
            .append(strings[0])
            .append(value)
            .append("")
            .toString();
    }
}
