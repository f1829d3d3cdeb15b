/*
 * Reads one system property as a privileged action; the property name is built once in the static
 * initializer.
 */
package com;

import java.security.PrivilegedAction;

class SystemPropertyReader implements PrivilegedAction<String> {
    private static final String propertyName;

    static {
        // Each character is XORed with 101 XOR a key picked by its index modulo 7, so the key
        // pattern repeats every seven characters.
        char[] chars = "".toCharArray();
        int index = 0;
        while (true) {
            if (chars.length <= index) {
                // Once every character is processed, the result is interned and kept as the
                // property name.
                propertyName = new String(chars).intern();
                break;
            }
            int key;
            switch (index % 7) {
                case 0:
                    key = 104;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 96;
                    break;
                case 3:
                    key = 100;
                    break;
                case 4:
                    key = 39;
                    break;
                case 5:
                    key = 17;
                    break;
                default:
                    key = 33;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (101 ^ key));
            index++;
        }
    }

    @Override
    public String run() {
        // Returns the property's value, or null when that property is not set.
        return System.getProperty( propertyName);
    }
}
