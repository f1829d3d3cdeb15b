package com;

import java.lang.reflect.Array;
import java.util.BitSet;

/**
 * Utilities for strings, characters, arrays and bit sets.
 */
public class StringUtil {
    /**
     * Returns a copy of the specified array, truncated or padded with nulls (if necessary) so the copy has the
     * specified length. For all indices that are valid in both the original array and the copy, the two arrays will
     * contain identical values. For any indices that are valid in the copy but not the original, the copy will
     * contain null. Such indices will exist if and only if the specified length is greater than that of the original
     * array. The resulting array is of exactly the same class as the original array.
     *
     * @param original  The array to be copied
     * @param newLength The length of the copy to be returned
     * @return A copy of the original array, truncated or padded with nulls to obtain the specified length
     * @param <T>   Array component type parameter
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] copyOf(T[] original, int newLength) {
        T[] rc = (T[])Array.newInstance(original.getClass().getComponentType(), newLength);
        System.arraycopy(original, 0, rc, 0, Math.min(original.length, newLength));
        return rc;
    }

    /**
     * Similar to the overload for reference types, but for {@code int} values.
     * @param original  The array to be copied
     * @param newLength The length of the copy
     * @return See {@link StringUtil#copyOf(Object[], int)} for details
     */
    public static int[] copyOf(int[] original, int newLength) {
        int[] rc = new int[newLength];
        System.arraycopy(original, 0, rc, 0, Math.min(original.length, newLength));
        return rc;
    }

    /**
     * Similar to the overload for reference types, but for {@code char} values.
     * @param original  The array to be copied
     * @param newLength The length of the copy
     * @return See {@link StringUtil#copyOf(Object[], int)} for details
     */
    public static char[] copyOf(char[] original, int newLength) {
        char[] rc = new char[newLength];
        System.arraycopy(original, 0, rc, 0, Math.min(original.length, newLength));
        return rc;
    }

    /**
     * Copies {@code length} bits of the source bit set, starting at {@code srcBegin_inclusive}, into the target bit
     * set, starting at {@code dstBegin_inclusive}. Bits are copied in ascending index order.
     *
     * @param src                Specifies the source bit set
     * @param srcBegin_inclusive Specifies the beginning index (inclusive) of the source range
     * @param dst                Specifies the target bit set
     * @param dstBegin_inclusive Specifies the beginning index (inclusive) of the target range
     * @param length             Specifies how many bits are to be copied to the target
     */
    public static void copyBits(BitSet src, int srcBegin_inclusive, BitSet dst, int dstBegin_inclusive, int length) {
        for (int i = 0; i < length; i++) {
            dst.set(dstBegin_inclusive + i, src.get(srcBegin_inclusive + i));
        }
    }

    /**
     * Removes trailing whitespace only.
     */
    public static String trim(String s) {
        int end = s.length() - 1;
        while (end >= 0 && Character.isWhitespace(s.charAt(end))) {
            end--;
        }
        return s.substring(0, end + 1);
    }

    public static boolean contains(
            @org.jetbrains.annotations.NotNull String s,
            @org.jetbrains.annotations.NotNull String subString)
    {
        return indexOf(s, subString, 0) >= 0;
    }

    /**
     * Case-insensitive variant of {@link String#indexOf(String, int)}.
     *
     * @param source    String to search in
     * @param target    Value to return the index of in {@code source}
     * @param fromIndex The index to start the search from
     * @return If the {@code target} occurs as a substring within {@code source}, then the index of the first
     * character of the first such substring is returned; if it does not occur as a substring,
     * {@code -1} is returned.
     */
    public static int indexOf(@org.jetbrains.annotations.NotNull String source, @org.jetbrains.annotations.NotNull String target, int fromIndex) {
        int targetCount = target.length();
        int sourceEnd = source.length();

        if (fromIndex >= sourceEnd) {
            return (targetCount == 0 ? sourceEnd : -1);
        } else if (fromIndex < 0) {
            fromIndex = 0;
        }
        if (targetCount == 0) {
            return fromIndex;
        }

        char c = target.charAt(0);
        // last index at which the target could still start
        int max = sourceEnd - targetCount;
        while (fromIndex <= max) {
            if (!equalsIgnoreCaseChar(source.charAt(fromIndex), c)) {
                do {
                    fromIndex++;
                    if (fromIndex > max) break;
                } while (!equalsIgnoreCaseChar(source.charAt(fromIndex), c));
            }
            if (fromIndex <= max) {
                int i = fromIndex + 1;
                int end = i + targetCount - 1;
                for (int j = 1; i < end && equalsIgnoreCaseChar(source.charAt(i), target.charAt(j)); ++i) {
                    ++j;
                }

                if (i == end) {
                    return fromIndex;
                }
            }
            ++fromIndex;
        }
        return -1;
    }

    /**
     * Similar to {@link Character#equalsIgnoreCase(char, char)}.
     *
     * @param ch1   Character to check
     * @param ch2   Character to check
     * @return true if the two characters are the same from a lower / upper case perspective, false otherwise
     */
    public static boolean equalsIgnoreCaseChar(char ch1, char ch2) {
        return (((ch1 == ch2)) || (toUpperChar(ch1) == toUpperChar(ch2)) ||
                (toLowerChar(ch1) == toLowerChar(ch2)));
    }

    /**
     * @see java.lang.Character#toLowerCase(char)
     */
    private static char toLowerChar(char ch) {
        return Character.toLowerCase(ch);
    }

    /**
     * @see java.lang.Character#toUpperCase(char)
     */
    private static char toUpperChar(char ch) {
        return Character.toUpperCase(ch);
    }

    /**
     * Compares two version strings.
     * <p/>
     * Both strings are split into parts. Parts matching the respective patterns are compared as integers, other
     * parts lexicographically. If all common parts are equal, the string with more parts is greater.
     * {@code null} is less than any other value.
     *
     * @param s1 the first version string
     * @param s2 the second version string
     * @return a negative integer, zero or a positive integer as {@code s1} is less than, equal to or greater
     * than {@code s2}
     */
    public static int compareVersions(@org.jetbrains.annotations.Nullable String s1, @org.jetbrains.annotations.Nullable String s2) {
        if (s1 == null && s2 == null) {
            return 0;
        }
        if (s1 == null) {
            return -1;
        }
        if (s2 == null) {
            return 1;
        }

        String s3 = strings[3];
        String s4 = strings[2];
        String[] parts1 = s1.split(s3);
        String[] parts2 = s2.split(s4);
        int i = 0;

        while (i < parts1.length && i < parts2.length) {
            String part1 = parts1[i];
            String part2 = parts2[i];

            String s5 = strings[1];
            String s6 = strings[0];
            int cmp = part1.matches(s5) && part2.matches(s6) ?
                    new Integer(part1).compareTo(new Integer(part2)) :
                    parts1[i].compareTo(parts2[i]);

            if (cmp != 0) {
                return cmp;
            }

            i++;
        }
        return parts1.length == parts2.length ? 0 : (parts1.length > i ? 1 : -1);
    }

    private static final String[] strings;

    static {
        String[] decodedStrings = new String[4];
        int stringIndex = 0;
        String stringTable = "";
        int stringTableLength = stringTable.length();

        int currentOffset = -1;
        int chunkSize = 3;
        if (stringTable.isEmpty()) java.util.Arrays.fill(decodedStrings, ""); else
        loop1: while (true) {
            int decodeKey = 0x1C;
            currentOffset++;

            String encodedChunk = stringTable.substring(currentOffset, currentOffset + chunkSize);
            int conditionState = -1;

            while (true) {
                char[] charArray = encodedChunk.toCharArray();
                int charCount = charArray.length;
                int charIndex = 0;

                while (charIndex < charCount) {
                    charArray[charIndex] ^= decodeKey ^ getDecodeKeyForIndex(charIndex);
                    charIndex++;
                }

                String decodedChunk = new String(charArray).intern();

                switch (conditionState) {
                    case 0:
                        decodedStrings[stringIndex++] = decodedChunk;
                        currentOffset += chunkSize;
                        if (currentOffset < stringTableLength) {
                            chunkSize = stringTable.charAt(currentOffset);
                        } else {
                            break loop1;
                        }
                        break;
                    default:
                        decodedStrings[stringIndex++] = decodedChunk;
                        currentOffset += chunkSize;
                        if (currentOffset < stringTableLength) {
                            chunkSize = stringTable.charAt(currentOffset);
                            continue loop1;
                        }
                        // continue with the second table
                        stringTable = "";
                        stringTableLength = stringTable.length();
                        currentOffset = -1;
                        chunkSize = 8;
                        break;
                }
                decodeKey = 43;
                currentOffset++;
                encodedChunk = stringTable.substring(currentOffset, currentOffset + chunkSize);
                conditionState = 0;
            }
        }

        strings = decodedStrings;
    }

    private static int getDecodeKeyForIndex(int index) {
        switch (index % 7) {
            case 0:
                return 92;
            case 1:
                return 108;
            case 2:
                return 44;
            case 3:
                return 2;
            case 4:
                return 123;
            case 5:
                return 99;
            default:
                return 117;
        }
    }

}
