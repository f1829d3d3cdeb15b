package com;

/**
 * A piece of text together with the span that styles it.
 */
public class TextRun {
    private final String text;
    private final Item2 span;

    public TextRun(String text, Item2 span) {
        this.text = text;
        this.span = span;
    }

    public String getText() {
        return text;
    }

    public Item2 getSpan() {
        return span;
    }
}
