/*
 * Paints a TextEditor's text onto one Graphics2D as layout callbacks arrive. updateCell draws the
 * base characters, then redraws parts in overlay styles in this order: provider spans, the
 * selection match, then the highlighter match, so later layers cover earlier ones. updateRange
 * draws a run in highlight style or plain style. resizeGrid blanks the area from x up to the
 * column count captured at construction. Rows are shifted up by the length argument before
 * drawing, while the selection and highlighter lookups add scrollRow to reach the document row.
 */
package com;

import java.awt.Graphics2D;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

class SpanPainter implements LayoutListener {
    final Graphics2D graphics;
    final TextEditor layout;
    /**
     * This holds the column count at construction and is not refreshed if the editor's columns
     * change later.
     */
    int width;

    SpanPainter(TextEditor field, Graphics2D g) {
        layout = field;
        graphics = g;
        width = field.getColumns();
    }

    @Override
    public void updateCell(int column, int row, @NotNull Options2 options, @NotNull CharSlice data, int length) {
        String[] flags = TextEditor.flowFlags();
        row -= length;
        TextEditor.drawChars(layout, column, row, options, data, graphics);
        if (TextEditor.getSpanProvider(layout) != null) {
            List<PeerInfo> spans = TextEditor.getSpanProvider(layout).findSpans(data);
            if (spans != null) {
                // drawingSpans is true while span parts are being redrawn.
                layout.drawingSpans = true;
                Iterator<PeerInfo> iterator = spans.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        PeerInfo span = iterator.next();
                        Options2 opts = TextEditor.spanStyle(layout, options);
                        CharSlice part = data.part(span);
                        // span.first is an offset from the cell's start column. With column 4 and
                        // a span starting at 2, the part is drawn at column 6.
                        TextEditor.drawChars(layout, column + (Integer) span.first, row, opts, part, graphics);
                        if (flags != null) {
                            break;
                        }
                        continue;
                    }
                    layout.drawingSpans = false;
                    break;
                }
            }
        }
        if (TextEditor.getSelection(layout) != null) {
            PeerInfo match = TextEditor.getSelection(layout).findMatch(column, layout.scrollRow + row, data.length());
            if (match != null) {
                Options2 opts = TextEditor.selectionStyle(layout, options);
                // match.first is an absolute column, so it is converted to an index into data.
                // With column 10 and a match at 13, the slice starts at index 3 and is drawn at
                // column 13.
                CharSlice part = data.slice((Integer) match.first - column, (Integer) match.second);
                TextEditor.drawChars(layout, (Integer) match.first, row, opts, part, graphics);
            }
        }
        if (TextEditor.getHighlighter(layout) != null) {
            PeerInfo match = TextEditor.getHighlighter(layout).findMatch(column, row + layout.scrollRow, data.length());
            if (match != null) {
                // drawingHighlight is true only around this one drawChars call.
                layout.drawingHighlight = true;
                Options2 opts = TextEditor.highlightStyle(layout, options);
                CharSlice part = data.slice((Integer) match.first - column, (Integer) match.second);
                TextEditor.drawChars(layout, (Integer) match.first, row, opts, part, graphics);
                layout.drawingHighlight = false;
            }
        }
    }

    @Override
    public void updateRange(int column, int row, int pos, Options2 options, CharSlice data, int length) {
        row -= length;
        // The highlighter is queried with the remaining width, width - pos, as the span to search.
        if (TextEditor.getHighlighter(layout) != null && TextEditor.getHighlighter(layout).findMatch(pos, row + layout.scrollRow, width - pos) != null) {
            Options2 opts = TextEditor.highlightStyle(layout, options);
            TextEditor.drawChars(layout, column, row, opts, data, graphics);
        } else {
            TextEditor.drawChars(layout, column, row, options, data, graphics);
        }
    }

    @Override
    public void resizeGrid(int x, int y, int w, int h) {
        if (x < width) {
            // The call passes w as pos and h as length. With width 80 and x 70, ten blanks are
            // drawn from column 70 at row y - h in the default style, unless the highlighter
            // matches.
            updateRange(x, y, w, Options2.DEFAULT, new CharSlice(' ', width - x), h);
        }
    }
}
