package com;

/**
 * A reference inside a text entry to another entry: what part of it, where it goes, which of its texts, and the referenced name.
 */
public class ElementValue {

    private final ElementKind kind;

    private final BubbleCallback callback;

    private final Integer number;

    private final String text;

    public ElementValue(ElementKind kind, BubbleCallback callback, Integer number, String text) {
        this.kind = kind;
        this.callback = callback;
        this.number = number;
        this.text = text;
    }

    public ElementKind getKind() {
        return kind;
    }

    public BubbleCallback getCallback() {
        return callback;
    }

    public Integer getNumber() {
        return number;
    }

    public String getText() {
        return text;
    }
}
