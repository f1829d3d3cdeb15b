/*
 * Span of text over one or more row segments, from startOffset in the first segment through
 * endOffset in the last; it rebuilds its text and reports start and end cell positions.
 */
package com;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class TextRange {

    final ArrayList<CellRef> segments;
    final int startOffset;
    final int endOffset;
    final int level;

    /**
     * The segment list is copied, so later changes to the caller's list do not alter the range.
     */
    private TextRange(ArrayList<CellRef> segments, int sc, int ec, int level) {
        this.segments = new ArrayList<>(segments);
        this.startOffset = sc;
        this.endOffset = ec;
        this.level = level;
    }

    @NotNull
    public String buildText() {
        String[] orig = ResourceTable.getEntries();
        StringBuilder sb = new StringBuilder();
        if (segments.size() > 1) {
            sb.append(segments.get(0).item.slice(Pair.of(startOffset, segments.get(0).item.length())));
            if (orig == null)
                sb.append(segments.get(0).item.slice(Pair.of(startOffset, endOffset + 1)));
        } else
            sb.append(segments.get(0).item.slice(Pair.of(startOffset, endOffset + 1)));
        // Segments between the first and the last are appended whole; the last contributes from
        // its start through endOffset.
        int i = 1;
        while (true) {
            if (i < segments.size() - 1) {
                sb.append(segments.get(i).item);
                i++;
                if (orig == null) break;
                continue;
            }
            if (segments.size() > 1)
                sb.append(segments.get(segments.size() - 1).item.slice(Pair.of(0, endOffset + 1)));
            break;
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return buildText();
    }

    public int getLevel() {
        return this.level;
    }

    public IntPoint getStart() {
        // The start column is the first segment's column shifted by startOffset, e.g. a segment at
        // column 4 with startOffset 2 starts at column 6.
        return new IntPoint(this.segments.get(0).column + this.startOffset, this.segments.get(0).row);
    }

    public IntPoint getEnd() {
        return new IntPoint(this.segments.get(this.segments.size() - 1).column +
                this.endOffset, this.segments.get(this.segments.size() - 1).row);
    }
}
