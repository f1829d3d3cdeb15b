package com;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.BoundedRangeModel;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JComponent;

/**
 * The text view of a terminal session: the rows it shows, the scroll state over them and the refresh state.
 * (Partly written: only the members its callers in the build use so far.)
 */
public class TextEditor extends JComponent {

    /** Obfuscator flag table; stays null. */
    private static String[] flags;

    /** Scroll state over the rows: the minimum goes below 0 by the rows of history. */
    private final BoundedRangeModel scrollModel = new DefaultBoundedRangeModel(0, 0, 0, 0);

    /** Set when the whole view has to be built anew on the next refresh. */
    private final AtomicBoolean repaintPending = new AtomicBoolean();

    /** Set while the content has changed since the last refresh. */
    private boolean dirty;

    public TextEditor() {
        setFocusable(true);
    }

    /**
     * Asks for the view to be refreshed.
     *
     * @param dirty   whether the content is still to be taken as changed
     * @param rebuild whether the whole view is to be built anew
     */
    public void refresh(boolean dirty, boolean rebuild) {
        this.dirty = dirty;
        if (rebuild) {
            repaintPending.set(true);
        }
        if (this.dirty || rebuild) {
            repaint();
        }
    }

    static void setDirty(TextEditor editor, boolean dirty) {
        editor.dirty = dirty;
    }

    static AtomicBoolean getRepaintPending(TextEditor editor) {
        return editor.repaintPending;
    }

    static BoundedRangeModel getScrollModel(TextEditor editor) {
        return editor.scrollModel;
    }

    public static String[] getFlags() {
        return flags;
    }

    public static String[] getStringTable() {
        return flags;
    }

    static String[] flowFlags() {
        return flags;
    }

    static String[] getCache() {
        return flags;
    }

    static String[] controlTokens() {
        return flags;
    }
}
