/*
 * Supplies a single key string through getKey; the key is computed once when the class loads and
 * is then returned unchanged on every call.
 */
package com;

public class FieldKeyProvider extends AbstractKeyProvider {

    private static final String key;

    // Decodes the packed key string.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        char[] data = chars;
        int i = 0;
        int x = 0x26;
        while (length > i) {
            // Each char is XORed with 0x26 and with a value chosen by its index modulo 7, so the
            // seven-value cycle repeats every seven chars.
            data[i] ^= x ^ (char) switch (i % 7) {
                case 0 -> 124;
                case 1 -> 9;
                case 2 -> 54;
                case 3 -> 96;
                case 4 -> 80;
                case 5 -> 35;
                default -> 63;
            };
            i++;
        }
        // Interning makes equal key strings share one instance.
        key = new String(data).intern();
    }

    @Override
    String getKey() {
        return key;
    }
}
