package com;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

/**
 * A label whose text may carry inline style tags; the tags are taken out into style spans.
 */
public class Element extends JLabel {
    private static final long serialVersionUID = 1L;

    private final List<Item2> styleSpans = new ArrayList<>();

    /** Sets text that may carry inline style tags: the tags become style spans, the rest is shown. */
    public void setStyledText(String text) {
        styleSpans.clear();
        setText(ScrollPanel.parseStyles(text, styleSpans));
    }

    public List<Item2> getStyleSpans() {
        return new ArrayList<>(styleSpans);
    }
}
