/*
 * Joins the strings whose position falls in a window of count positions starting at start into one
 * comma-separated string. It also sets valid once any accepted string differs from the prefix
 * followed by that string's position among the accepted ones.
 */
package com;

public class RangeJoiner {

    private final int count;
    private final int start;
    /**
     * Counts only the accepted strings, so it runs from 0 no matter where the window starts.
     */
    private int index;
    private final StringBuilder builder;
    private static final String prefix;

    protected boolean valid;

    // Decodes the packed prefix string.
    static {
        char[] chars = "".toCharArray();
        int key = 87;
        for (int j = 0; j < chars.length; j++) {
            int mask;
            switch (j % 7) {
                case 0:
                    mask = 78;
                    break;
                case 1:
                    mask = 52;
                    break;
                case 2:
                    mask = 11;
                    break;
                case 3:
                    mask = 86;
                    break;
                case 4:
                    mask = 3;
                    break;
                case 5:
                    mask = 1;
                    break;
                default:
                    mask = 59;
                    break;
            }
            chars[j] = (char) (chars[j] ^ (key ^ mask));
        }
        prefix = new String(chars).intern();
    }

    protected RangeJoiner(int start, int count) {
        this.start = start;
        this.count = count;
        this.builder = new StringBuilder();
        this.index = 0;

        // An empty window counts as valid from the start, since no string can make it so later.
        this.valid = (count == 0);
    }

    protected void append(String s, int j) {
        // With start 2 and count 3, only j of 2, 3 and 4 pass this check; others are ignored and
        // leave index unchanged.
        if (j < start || j >= start + count) {
            return;
        }

        final String c = prefix + index;
        if (!s.equals(c)) {
            valid = true;
        }

        // Each accepted string gets a leading comma, which build strips once at the front.
        builder.append(',');
        builder.append(s);
        index++;
    }

    /**
     * After "x" and "y" are appended the builder holds ",x,y" and this returns "x,y"; if nothing
     * was accepted it returns an empty string.
     */
    protected String build() {
        if (builder.length() == 0) {
            return "";
        }
        return builder.substring(1);
    }
}
