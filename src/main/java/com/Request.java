package com;

/**
 * Message label of dialogs: the text wraps at spaces to the width the layout gives it.
 */
@SuppressWarnings("serial")
public class Request extends TextLabel {

    public Request() {
        this(null);
    }

    public Request(String text) {
        super(text);
        setWrapping(true);
        initStyle();
    }
}
