/*
 * Parses one text record of memory counters into used, free, cached and total byte counts. The
 * parse runs in the constructor, so the getters return parsed values right after construction, and
 * the setters can overwrite them later.
 */
package unnamed;

public class MemoryStats {
    public String line;
    long totalBytes;

    public MemoryStats(String line) {
        this.line = line;
        this.parse();
    }

    public void parse() {
        // An empty line leaves every counter at 0 instead of reaching the split.
        if (line.equals(""))
            return;

        // Only the first line of the text is used. The tokens need at least nine fields (indices 0
        // to 8): fewer throw ArrayIndexOutOfBoundsException, and a non-numeric field throws
        // NumberFormatException.
        String[] line = ButtonFactory.splitLines(this.line);
        String[] words = line[0].split(SEPARATOR);
        usedBytes = Long.parseLong(words[1]);
        freeBytes = Long.parseLong(words[3]);
        cachedBytes = Long.parseLong(words[4]);

        // Total sums fields 2 through 8, so field 1, the used count, is left out; for example,
        // fields 2..8 of 10,20,30,40,50,60,70 give 280.
        totalBytes = Long.parseLong(words[2])
                + freeBytes
                + cachedBytes +
                Long.parseLong(words[6])
                + Long.parseLong(words[5]) + Long.parseLong(words[7]) + Long.parseLong(words[8]);
    }

    private static final String SEPARATOR = decode("");

    // the separator is stored encoded
    private static String decode(String encoded) {
        int[] masks = {30, 93, 78, 5, 34, 127, 70};
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Each char is XORed with 100 XOR masks[i % 7], and the masks repeat every seven
            // chars; at position 0 that is 100 ^ 30 = 122.
            chars[i] = (char) (chars[i] ^ (100 ^ masks[i % 7]));
        }
        return new String(chars).intern();
    }

    public long getCachedBytes() {
        return cachedBytes;

    }

    public void setCachedBytes(long cachedBytes) {
        this.cachedBytes = cachedBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }


    public long getUsedBytes() {
        return usedBytes;
    }

    public void setUsedBytes(long usedBytes) {
        this.usedBytes = usedBytes;
    }

    public long getFreeBytes() {
        return freeBytes;
    }

    public void setFreeBytes(long freeBytes) {
        this.freeBytes = freeBytes;
    }

    long cachedBytes;
    long usedBytes;
    long freeBytes;
}
