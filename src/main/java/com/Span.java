/*
 * Describes a region of a grid that runs row by row from a begin point to an end point, with y as
 * the row and x as the column. The region starts at begin.x on the begin row and covers whole rows
 * after it. intersection clips a horizontal run on one row against this region, and overlaps and
 * intersects build on it. extend and toString read the two points, and shift moves both of them to
 * other rows.
 */
package com;

import org.jetbrains.annotations.Nullable;
import org.misc.AppException;

public class Span {
    private final IntPoint begin;
    /**
     * Null after the single-point constructor until setEnd is called, yet extend, shift,
     * intersection and toString all read it.
     */
    private IntPoint end;

    /**
     * Four strings that toString places around the coordinates, used in the order 1, 0, 3, 2.
     */
    private static final String[] SpanTokens;

    static {
        String[] tokens = new String[4];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        int chunkLength = 3;
        int pos = -1;
        int key = 21;
        boolean secondPart = false;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            for (int m = 0; m < chars.length; m++) {
                int mix = m % 7 == 0 ? 74 : m % 7 == 1 ? 5 : m % 7 == 2 ? 72 : m % 7 == 3 ? 70
                        : m % 7 == 4 ? 26 : m % 7 == 5 ? 116 : 27;
                chars[m] = (char) (chars[m] ^ (key ^ mix));
            }
            tokens[count++] = new String(chars).intern();
            // each further chunk is prefixed by its length
            if ((pos += chunkLength) < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (secondPart) {
                break;
            }
            // the remaining tokens come from a second block with another key
            data = "";
            dataLength = "".length();
            chunkLength = 3;
            pos = -1;
            key = 17;
            secondPart = true;
        }
        SpanTokens = tokens;
    }

    /**
     * Keeps the given point itself rather than a copy, so shift also changes the caller's
     * IntPoint.
     */
    public Span(IntPoint begin) {
        this.begin = begin;
    }
    public Span(IntPoint begin, IntPoint end) {
        this.begin = begin;
        this.end = end;
    }

    public IntPoint getBegin() {
        return begin;
    }

    public IntPoint getEnd() {
        return end;
    }

    public void setEnd(IntPoint end) {
        this.end = end;
    }

    /**
     * Returns copies of both points with the end column moved one step right but capped at maxX.
     * For end.x 9 and maxX 10 the result is 10, and for end.x 10 it stays 10. The span itself is
     * left unchanged.
     */
    public Pair<IntPoint, IntPoint> extend(int maxX) {
        Pair<IntPoint, IntPoint> result = PairUtils.of(new IntPoint(begin), new IntPoint(end));
        result.second.x = Math.min(result.second.x + 1, maxX);
        return result;
    }

    public boolean intersects(IntPoint point) {
        // Treats the point as a run of length 1 on its row.
        return overlaps(point.x, point.y, 1);
    }

    /**
     * Moves both endpoints by delta rows in place and leaves the columns as they are.
     */
    public void shift(int delta) {
        begin.y += delta;
        end.y   += delta;
    }

    public boolean overlaps(int rowX, int rowY, int rowLen) {
        return null != intersection(rowX, rowY, rowLen);
    }

    @Nullable
    public Pair<Integer, Integer> intersection(int rowX, int rowY, int rowLen) {
        AppException[] flags = CharSlice.getLookupTables();
        Pair<IntPoint, IntPoint> pp = PairUtils.of(new IntPoint(begin), new IntPoint(end));
        int x = rowX;
        int len;
        // On the begin row, the run is clipped so it starts no earlier than begin.x.
        if (pp.first.y == rowY) {
            x = Math.max(rowX, pp.first.x);
        }
        if (pp.second.y == rowY) {
            len = Math.min(pp.second.x, rowX + rowLen - 1) - x + 1;
            len = flags == null ? rowLen - x + rowX : len;
        } else {
            // Rows other than the end row keep the run's right edge, so only its start can move.
            len = rowLen - x + rowX;
        }
        return len > 0 && rowY >= pp.first.y && rowY <= pp.second.y ? Pair.of(x, len) : null;
    }

    /**
     * Builds the text from the four strings interleaved with begin.x, begin.y, end.x and end.y, in
     * that order.
     */
    @Override
    public String toString() {  String[] s = SpanTokens; return new StringBuilder().append(s[1]).append(begin.x).append(s[0]).append(begin.y).append(s[3]).
            append(end.x).append(s[2]).append(end.y).append("").toString();
    }
}
