/*
 * Holds one string computed once in a static initializer and returned unchanged by getValue for
 * every instance.
 */
package com;

/**
 * Provides a constant string that is decoded when the class is initialized.
 */
public class StringProviderOne extends AbstractKeyProvider {

    static private final String value;

    @Override
    String getValue() {
        return value;
    }

    static {
        String tmpValue = "";
        char[] string = tmpValue.toCharArray();
        int keyValue = 0xC;
        for (int i=0, n=string.length; i<n; i++) {
            // Each char is XORed with the constant key and an index key that repeats with period
            // seven, so positions 0 and 7 share a key.
            string[i] ^= keyValue ^ getDecodeKeyForIndex(i);
        }
        value = new String(string).intern();
    }

    private static int getDecodeKeyForIndex(int index) {
        switch (index%7) {
            case 0: return 45;
            case 1: return 33;
            case 2: return 57;
            case 3: return 29;
            case 4: return 85;
            case 5: return 1;
            default: return 113;
        }
    }

}
