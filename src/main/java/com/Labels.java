/*
 * Builds a fixed table of 17 strings once, in the static initializer, and hands them out through
 * labelFor. The table is decoded from two sources, each split into chunks whose lengths are stored
 * inline, with every character XORed against a position-based key. labelFor maps codes 1 to 9, 18
 * to 23 and 26 to separate entries. It returns an empty literal for 10 to 17, 24 and 25, and sends
 * every other code, including 0 and negatives, to entry 7.
 */
package com;

/**
 * Labels looked up by code.
 */
public class Labels {
    private static final String[] labels;

    static {
        String[] parts = new String[17];
        int partIndex = 0;

        String source = "";
        int sourceLength = source.length();
        char chunkSize = 3;
        int keyStart = 111;
        boolean secondSource = false;

        int offset = -1;

        // An empty first source skips decoding and fills every slot with the empty string.
        if (source.isEmpty()) java.util.Arrays.fill(parts, ""); else
        while (true) {
            offset += 1;
            // The first chunk is 3 characters long, covering characters 0 to 2, and the character
            // at 3 gives the next length; each later chunk starts one past its length character.
            String chunkStr = source.substring(offset, offset + chunkSize);

            char[] chars = chunkStr.toCharArray();
            int charsLength = chars.length;

            for (int idx = 0; charsLength > idx; ++idx) {
                int mask;

                switch (idx % 7) {
                    case 0:
                        mask = 3;
                        break;
                    case 1:
                        mask = 104;
                        break;
                    case 2:
                        mask = 6;
                        break;
                    case 3:
                        mask = 68;
                        break;
                    case 4:
                        mask = 11;
                        break;
                    case 5:
                        mask = 21;
                        break;
                    default:
                        mask = 108;
                }

                // The key is keyStart XOR a mask picked by index modulo 7, restarting with each
                // chunk.
                chars[idx] ^= (keyStart ^ mask);
            }

            String part = new String(chars).intern();
            // Slots fill in decoding order, so more than 17 chunks would overflow this array.
            parts[partIndex++] = part;

            offset += chunkSize;

            if (offset < sourceLength) {
                chunkSize = source.charAt(offset);
            } else if (secondSource) {
                break;
            } else {
                // 第一段读完后换用第二段数据和密钥
                source = "";
                sourceLength = source.length();
                // The second source starts with chunk length 4 and key 68.
                chunkSize = 4;
                keyStart = 68;
                secondSource = true;
                offset = -1;
            }
        }

        labels = parts;
    }

    /**
     * Returns the label for the given code.
     * @param index   code to look up
     * @return        label as a string
     */
    public static String labelFor(int index) {
        // Each table entry is reached by exactly one case or the default, so changing an index
        // here changes which decoded string a code returns.
        switch (index) {
            case 1:
                return labels[2];
            case 2:
                return labels[5];
            case 3:
                return labels[12];
            case 4:
                return labels[14];
            case 5:
                return labels[9];
            case 6:
                return labels[15];
            case 7:
                return labels[3];
            case 8:
                return labels[1];
            case 9:
                return labels[6];
            case 10:
                return "";
            case 11:
                return "";
            case 12:
                return "";
            case 13:
                return "";
            case 14:
                return "";
            case 15:
                return "";
            case 16:
                return "";
            case 17:
                return "";
            case 18:
                return labels[4];
            case 19:
                return labels[8];
            case 20:
                return labels[0];
            case 21:
                return labels[13];
            case 22:
                return labels[10];
            case 23:
                return labels[16];
            case 24:
                return "";
            case 25:
                return "";
            case 26:
                return labels[11];
            default:
                return labels[7];
        }
    }
}
