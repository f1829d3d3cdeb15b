/*
 * Returns from getValue a single interned string built once at class initialization, shared by all
 * instances.
 */
package com;

/**
 * Provides a constant string that is decoded when the class is initialized.
 */
public class StringProviderTwo extends AbstractKeyProvider {

    static private final String value;

    @Override
    String getValue() {
        return value;
    }

    static {
        String tmpValue = "";
        char[] data = tmpValue.toCharArray();
        int key = 0x50;
        for (int i=0, n=data.length; i<n; i++) {
            // The mask for position i is the fixed key XOR getDecodeKeyForIndex(i), whose seven
            // cases cycle as i modulo 7.
            data[i] ^= key ^ getDecodeKeyForIndex(i);
        }
        value = new String(data).intern();
    }

    private static int getDecodeKeyForIndex(int index) {
        switch (index%7) {
            case 0: return 107;
            case 1: return 121;
            case 2: return 122;
            case 3: return 68;
            case 4: return 14;
            case 5: return 94;
            default: return 87;
        }
    }

}
