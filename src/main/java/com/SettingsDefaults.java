/*
 * Configures a MacBase with a key size of 64 and a name and algorithm taken from a two-entry
 * string table that the static initializer builds before any constructor runs.
 */
package com;

/**
 * MacSettings provider with default values.
 */
public class SettingsDefaults extends MacBase {
    /**
     * Index 0 supplies the algorithm and index 1 the name in the constructor.
     */
    private static final String[] strings;

    static {
        String[] decoded = new String[2];
        int index = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkSize = '\n';
        int pos = -1;
        // An empty encoded text fills every slot alike and skips decoding; otherwise decoding
        // starts at the first chunk.
        if (encoded.isEmpty()) { java.util.Arrays.fill(decoded, ""); strings = decoded; } else
        l1:
        while (true) {
            pos++;
            // Takes the next chunkSize characters after pos; after each chunk the character that
            // follows gives the next length, and pos++ steps over it.
            char[] chars = encoded.substring(pos, pos + chunkSize).toCharArray();
            int charCount = chars.length;
            char[] charsCopy = chars;
            int key = 34;
            int j = 0;
            while (true) {
                int count = charCount;
                char[] charsCopy2 = charsCopy;
                int keyCopy = key;
                charCount = count;
                if (count <= j) {
                    String text = new String(charsCopy).intern();
                    int countCopy = charCount;
                    decoded[index++] = text;
                    if ((pos += chunkSize) < encodedLength) {
                        chunkSize = encoded.charAt(pos);
                        break;
                    }
                    strings = decoded;
                    break l1;
                }
                char[] chars3 = charsCopy;
                int keyCopy2 = key;
                int jCopy = j;
                char ch = chars3[jCopy];
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 61;
                        break;
                    case 1:
                        mask = 14;
                        break;
                    case 2:
                        mask = 78;
                        break;
                    case 3:
                        mask = 31;
                        break;
                    case 4:
                        mask = 53;
                        break;
                    case 5:
                        mask = 84;
                        break;
                    default:
                        mask = 65;
                        break;
                }
                // Each character is XORed with key ^ mask, the mask cycling through seven values
                // by position, so character 9 uses 9 % 7 = 2 and is XORed with 34 ^ 78.
                chars3[jCopy] = (char) (ch ^ (keyCopy2 ^ mask));
                j++;
            }
        }
    }

    public SettingsDefaults() {
        String[] strings = SettingsDefaults.strings;
        name = strings[1];
        keySize = 64;
        algorithm = strings[0];
    }
}
