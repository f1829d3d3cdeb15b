/*
 * Maps a file name to a type string by testing its lowercased form against suffixes and exact
 * names held in EXTENSION_TABLE, a 96-entry table built once in the static initializer from two
 * encoded blocks. mimeTypeFor reads both the patterns and the results from that table by fixed
 * index, so the table must be fully decoded before the first lookup, which class initialization
 * ensures. The result also depends on ControlFlags.flags(): when it is null the first matching
 * rule wins, otherwise every rule is tested and the last match wins.
 */
package unnamed;

import org.common.AppException;

public class MimeTypes {

    public MimeTypes() {
    }

    /**
     * Tests the rules in a fixed order; each rule compares the lowercased name with one or more
     * table entries and assigns the paired entry as the result. A null name throws
     * NullPointerException at toLowerCase. A name that matches two rules gets the earlier rule's
     * result when flags is null and the later rule's result otherwise.
     */
    public static String mimeTypeFor(String s) {
        // Returned when no rule matches, for example for a name with no listed suffix.
        String result = EXTENSION_TABLE[7];
        // Read once per call; only its nullness is used, and it decides whether a matching rule
        // returns at once or lets later rules overwrite result.
        AppException[] flags = ControlFlags.flags();
        // Lowercasing means a name in upper or mixed case matches the same rules as its lowercase
        // form.
        String s2 = s.toLowerCase();
        if (s2.endsWith(EXTENSION_TABLE[28])) {
            result = EXTENSION_TABLE[62];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[81])) {
            result = EXTENSION_TABLE[20];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[18])) {
            result = EXTENSION_TABLE[73];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[11])) {
            result = EXTENSION_TABLE[59];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[84])) {
            result = EXTENSION_TABLE[70];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[52])) {
            result = EXTENSION_TABLE[51];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[85])) {
            result = EXTENSION_TABLE[63];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[74])) {
            result = EXTENSION_TABLE[26];
            if (flags == null)
                return result;
        }
        // This rule uses equals rather than endsWith, so it matches only when the whole lowercased
        // name equals the entry, not a name that merely ends with it.
        if (s2.equals(EXTENSION_TABLE[91])) {
            result = EXTENSION_TABLE[19];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[83])) {
            result = EXTENSION_TABLE[49];
            if (flags == null)
                return result;
        }
        // The non-short-circuit | evaluates all three endsWith calls; any one of them being true
        // selects the same result.
        if (s2.endsWith(EXTENSION_TABLE[40]) | s2.endsWith(EXTENSION_TABLE[27]) | s2.endsWith(EXTENSION_TABLE[90])) {
            result = EXTENSION_TABLE[47];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[82])) {
            result = EXTENSION_TABLE[4];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[25]) | s2.endsWith(EXTENSION_TABLE[88])) {
            result = EXTENSION_TABLE[33];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[93])) {
            result = EXTENSION_TABLE[60];
            if (flags == null)
                return result;
        }
        if (s2.equals(EXTENSION_TABLE[75])) {
            result = EXTENSION_TABLE[79];
            if (flags == null)
                return result;
        }
        if (s2.equals(EXTENSION_TABLE[14])) {
            result = EXTENSION_TABLE[77];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[41]) | s2.endsWith(EXTENSION_TABLE[10])) {
            result = EXTENSION_TABLE[61];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[15]) | s2.endsWith(EXTENSION_TABLE[13])) {
            result = EXTENSION_TABLE[44];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[57])) {
            result = EXTENSION_TABLE[23];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[78])) {
            result = EXTENSION_TABLE[76];
            if (flags == null)
                return result;
        }
        if (s2.equals(EXTENSION_TABLE[53])) {
            result = EXTENSION_TABLE[87];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[42])) {
            result = EXTENSION_TABLE[1];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[35])) {
            result = EXTENSION_TABLE[34];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[89])) {
            result = EXTENSION_TABLE[71];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[39])) {
            result = EXTENSION_TABLE[30];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[45])) {
            result = EXTENSION_TABLE[94];
            if (flags == null)
                return result;
        }
        if (s2.equals(EXTENSION_TABLE[86])) {
            result = EXTENSION_TABLE[69];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[46])) {
            result = EXTENSION_TABLE[50];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[22])) {
            result = EXTENSION_TABLE[66];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[92]) | s2.endsWith(EXTENSION_TABLE[21])) {
            result = EXTENSION_TABLE[38];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[3])) {
            result = EXTENSION_TABLE[8];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[29])) {
            result = EXTENSION_TABLE[48];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[16]) | s2.endsWith(EXTENSION_TABLE[36])) {
            result = EXTENSION_TABLE[43];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[2]) | s2.endsWith(EXTENSION_TABLE[55])) {
            result = EXTENSION_TABLE[67];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[58])) {
            result = EXTENSION_TABLE[9];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[64])) {
            result = EXTENSION_TABLE[72];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[6])) {
            result = EXTENSION_TABLE[24];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[37])) {
            result = EXTENSION_TABLE[65];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[80]) | s2.endsWith(EXTENSION_TABLE[17])) {
            result = EXTENSION_TABLE[68];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[12])) {
            result = EXTENSION_TABLE[56];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[95])) {
            result = EXTENSION_TABLE[31];
            if (flags == null)
                return result;
        }
        if (s2.endsWith(EXTENSION_TABLE[32])) {
            result = EXTENSION_TABLE[5];
            if (flags == null)
                return result;
        }
        // This last rule has no early return because result is returned next either way.
        if (s2.endsWith(EXTENSION_TABLE[0]))
            result = EXTENSION_TABLE[54];
        return result;
    }

    /**
     * Filled once by the static initializer below and never reassigned; mimeTypeFor relies on
     * indices 0 through 95 being set.
     */
    private static final String EXTENSION_TABLE[];

    static {
        // entries are stored encoded, each one preceded by its length;
        // the table is split over two blocks with their own keys
        String[] table = new String[96];
        // Next free slot in table. It advances by one for each decoded entry across both blocks,
        // so the two blocks together can supply at most 96 entries.
        int count = 0;
        String data = "";
        int dataLength = "".length();
        // The first entry of a block has no length char before it, so its length is set directly:
        // 4 for this block and 8 for the second.
        int chunkLength = 4;
        int pos = -1;
        int key = 23;
        boolean secondPart = false;
        // A block is laid out as entry, length char, entry, length char, and so on, ending with an
        // entry. Trace: pos goes from -1 to 0, the first entry is chars 0 to 3, and pos becomes 4.
        // The char at 4 gives the next length n, then pos becomes 5 and the next entry is chars 5
        // to 4+n.
        while (true) {
            pos++;
            table[count++] = decode(data.substring(pos, pos + chunkLength), key);
            // While still inside the block, the char right after an entry holds the next entry's
            // length as its numeric char value.
            if ((pos += chunkLength) < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            // Reaching the end of the second block ends decoding. Reaching the end of the first
            // block switches to the second block, with its own start length and key.
            if (secondPart)
                break;
            secondPart = true;
            data = "";
            dataLength = "".length();
            chunkLength = 8;
            pos = -1;
            key = 122;
        }
        EXTENSION_TABLE = table;
    }

    /**
     * XORs each char with key XOR masks[i % 7], with i restarting at 0 for every chunk. XOR is its
     * own inverse, so the same call turns plain text back into the stored form.
     */
    private static String decode(String chunk, int key) {
        int[] masks = {27, 112, 84, 61, 74, 94, 117};
        char[] chars = chunk.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // For the first block (key 23), position 1 gives 23 ^ 112 = 103, and position 7 reuses
            // masks[0], giving 23 ^ 27 = 12.
            chars[i] = (char) (chars[i] ^ (key ^ masks[i % 7]));
        }
        return new String(chars).intern();
    }
}
