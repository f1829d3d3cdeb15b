/*
 * Compares IPv4 addresses as numbers. ipToLong and parseAddress each fold four decimal parts into
 * one long, and isInRange uses ipToLong to test whether an address lies between the two ends of a
 * "low-high" range string. The patterns used to split addresses come from a string table built
 * once at class load, so the splitting depends on those entries. main runs isInRange on two
 * entries of the same table.
 */
package unnamed;

public class IpRangeUtil {
    private static final String[] strings;

    static {
        // Four slots are filled in order from two encoded tables. The first chunk's length is the
        // initial chunkLength, and each later chunk is preceded by a character that gives its
        // length.
        String[] values = new String[4];
        int count = 0;
        String text = "";
        int length = "".length();
        char chunkLength = '\u0018';
        int pos = -1;
        outer:
        while (true) {
            int key = 11;
            pos++;
            String chunk = text.substring(pos, pos + chunkLength);
            // A mode of -1 marks the first table. After its last chunk, the loop switches to the
            // second table, resets the position and sets mode 0, so the next table's final chunk
            // stores the array.
            int mode = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                while (true) {
                    if (charCount <= index) {
                        String decoded = new String(chars).intern();
                        switch (mode) {
                            case 0:
                                values[count++] = decoded;
                                if ((pos += chunkLength) < length) {
                                    chunkLength = text.charAt(pos);
                                    break;
                                }
                                strings = values;
                                break outer;
                            default:
                                values[count++] = decoded;
                                if ((pos += chunkLength) < length) {
                                    chunkLength = text.charAt(pos);
                                    continue outer;
                                }
                                text = "";
                                length = "".length();
                                chunkLength = '\f';
                                pos = -1;
                                break;
                        }
                        // the second table is decoded with another key
                        key = 22;
                        pos++;
                        chunk = text.substring(pos, pos + chunkLength);
                        mode = 0;
                        break;
                    }
                    char current = chars[index];
                    int mask;
                    switch (index % 7) {
                        case 0: {
                            mask = 5;
                            break;
                        }
                        case 1: {
                            mask = 73;
                            break;
                        }
                        case 2: {
                            mask = 90;
                            break;
                        }
                        case 3: {
                            mask = 124;
                            break;
                        }
                        case 4: {
                            mask = 104;
                            break;
                        }
                        case 5: {
                            mask = 8;
                            break;
                        }
                        default: {
                            mask = 82;
                            break;
                        }
                    }
                    // Each character is XORed with key ^ mask, where the mask cycles through seven
                    // values by index. The key is 11 for the first table and 22 for the second.
                    chars[index] = (char) (current ^ (key ^ mask));
                    ++index;
                }
            }
        }
    }

    /**
     * s is the address and s2 the range, which must contain '-'. Both ends are inclusive: if the
     * ends map to 100 and 200, an address that maps to 200 returns true.
     */
    public static boolean isInRange(final String s, final String s2) {
        final String trim = s2.trim();
        final String trim2 = s.trim();
        // Only the first '-' splits the range; everything after it is taken as the upper end.
        final int index = trim.indexOf('-');
        final String substring = trim.substring(0, index);
        final String substring2 = trim.substring(index + 1);
        if (ipToLong(substring) <= ipToLong(trim2) && ipToLong(trim2) <= ipToLong(substring2)) {
            return true;
        }
        return false;
    }

    /**
     * Shifts the running value left 8 bits and ORs in each of the first four parts. For example,
     * parts 1, 2, 3, 4 give 1<<24 | 2<<16 | 3<<8 | 4 = 16909060. A part above 255 overlaps the
     * next byte instead of being rejected.
     */
    public static long ipToLong(final String s) {
        final String[] flags = Concurrency.getFlags();
        final String[] split = s.trim().split(IpRangeUtil.strings[1]);
        long value = 0L;
        int index = 0;
        int state;
        if (flags != null) {
            state = 0;
        } else {
            state = 1;
        }
        // When getFlags returns null, the loop alternates states: state 1 checks whether four
        // parts have been read, state 0 folds in the next part, and after the fourth part it
        // returns.
        while (true) {
            long next;
            if (state != 0) {
                if (index < 4) {
                    state = 0;
                    continue;
                }
                next = value;
                if (flags == null) {
                    return next;
                }
            } else {
                // Integer.parseInt throws NumberFormatException on a non-numeric part. A negative
                // part is sign-extended to long before the OR, which sets all of the high bits.
                next = value << 8 | Integer.parseInt(split[index]);
            }
            value = next;
            index++;
            state = 1;
        }
    }

    /**
     * Uses the same weighting as ipToLong, but with multiplication: parts a, b, c, d give
     * a*16777216 + b*65536 + c*256 + d, so 1, 2, 3, 4 again gives 16909060. The long factors keep
     * every product in long, so a first part of 255 does not overflow int. It splits on strings[3]
     * rather than strings[1] and ignores any parts after the fourth.
     */
    public static long parseAddress(final String s) {
        final String[] split = s.trim().split(IpRangeUtil.strings[3]);
        return 1L * Integer.parseInt(split[0]) * 256L * 256L * 256L + Integer.parseInt(split[1]) * 256L * 256L + Integer.parseInt(split[2]) * 256L + Integer.parseInt(split[3]);
    }

    /**
     * Runs one range check on table entries 2 and 0 and discards the result.
     */
    public static void main(final String[] array) {
        final String[] strings = IpRangeUtil.strings;
        isInRange(strings[2], strings[0]);
    }
}
