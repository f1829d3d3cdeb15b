package com;

/**
 * ServerInfo built with a TextCursor over a new StringBuffer and -100, plus false and null as the
 * other arguments.
 */
class TextBuffer extends ServerInfo {
    public TextBuffer() {
        super(new TextCursor(new StringBuffer(), -100), false, null);
    }
}
