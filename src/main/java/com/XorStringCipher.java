package com;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class XorStringCipher {
    private static final String[] strings;

    // Decodes the packed string table.
    static {
        String[] decoded = new String[4];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '1';
        int position = -1;
        if (packed.isEmpty()) { java.util.Arrays.fill(decoded, ""); strings = decoded; } else
        outer:
        while (true) {
            int seed = 4;
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            int phase = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                while (true) {
                    if (charCount <= index) {
                        String value = new String(chars).intern();
                        switch (phase) {
                            case 0:
                                decoded[count++] = value;
                                if ((position += chunkLength) < packedLength) {
                                    chunkLength = packed.charAt(position);
                                    break;
                                }
                                strings = decoded;
                                break outer;
                            default:
                                decoded[count++] = value;
                                if ((position += chunkLength) < packedLength) {
                                    chunkLength = packed.charAt(position);
                                    continue outer;
                                }
                                packed = "";
                                packedLength = "".length();
                                chunkLength = '\u0005';
                                position = -1;
                                break;
                        }
                        seed = 116;
                        position++;
                        chunk = packed.substring(position, position + chunkLength);
                        phase = 0;
                        break;
                    }
                    int key;
                    switch (index % 7) {
                        case 0:
                            key = 25;
                            break;
                        case 1:
                            key = 66;
                            break;
                        case 2:
                            key = 73;
                            break;
                        case 3:
                            key = 34;
                            break;
                        case 4:
                            key = 76;
                            break;
                        case 5:
                            key = 42;
                            break;
                        default:
                            key = 80;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (seed ^ key));
                    index++;
                }
            }
        }
    }

    public static String encryptDefault(String input) {
        return encryptWithKey(input, strings[1]);
    }

    public static String encryptWithKey(String input, String xorKey) {
        return base64Encode(xorWithKey(input, xorKey));
    }

    public static String decryptDefault(String input) {
        return decryptWithKey(input, strings[0]);
    }

    public static String decryptWithKey(String input, String xorKey) {
        return xorWithKey(base64Decode(input), xorKey);
    }

    public static String xorDefault(String input) {
        return xorWithKey(input, strings[0]);
    }

    public static String xorWithKey(String input, String xorKey) {
        String[] cache = SwingUtil.getCache();
        if (input == null) {
            return null;
        }
        char[] keyChars = xorKey.toCharArray();
        char[] inputChars = input.toCharArray();
        int len = inputChars.length;
        int keyLen = keyChars.length;
        char[] resultChars = new char[len];
        int index = 0;
        while (index < len) {
            resultChars[index] = (char) (inputChars[index] ^ keyChars[index % keyLen]);
            index++;
            if (cache == null) {
                break;
            }
        }
        return new String(resultChars);
    }

    public static String base64Encode(String input) {
        try {
            return Base64Codec.encode(input.getBytes(strings[2]));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static String base64Decode(String input) {
        try {
            return new String(Base64Codec.decode(input), strings[3]);
        } catch (IOException e) {
            return null;
        }
    }
}
