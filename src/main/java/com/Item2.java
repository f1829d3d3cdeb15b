/*
 * Holds one styled text span whose start and length can be moved after construction, while font
 * style, colours and decorations stay fixed once built.
 */
package com;

import java.awt.Color;

/**
 * A styled span of text: start, length (-1 for up to the end), font style (-1 for none), colors and decorations.
 */
public class Item2 {
    private int start;
    private int length;
    private final int fontStyle;
    private final Color foreground;
    private final Color background;
    private final TextStyle[] styles;

    public Item2(int start, int length) {
        // A plain span has no font style (-1), no colours, and an empty decoration array rather
        // than null.
        this(start, length, -1, null, null, new TextStyle[0]);
    }

    public Item2(int start, int length, int fontStyle, Color foreground, Color background, TextStyle[] styles) {
        this.start = start;
        this.length = length;
        this.fontStyle = fontStyle;
        this.foreground = foreground;
        this.background = background;
        this.styles = styles;
    }

    /**
     * Takes the other span's values as they are; the decoration array is shared between both
     * spans, not duplicated.
     */
    public Item2(Item2 other) {
        this(other.start, other.length, other.fontStyle, other.foreground, other.background, other.styles);
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
