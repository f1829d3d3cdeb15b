package com;

import javax.swing.JList;

/**
 * List that hands its cells to a renderer delegate (tooltips, hover); also holds the guard flag read by the list UI code.
 */
public class DebugFlags extends JList {
    private static final long serialVersionUID = 1L;

    private static boolean set = true;

    protected RendererDelegate<? extends DebugFlags> rendererDelegate;

    public static boolean isSet() {
        return set;
    }

    public static void setFlag(boolean flag) {
        set = flag;
    }

    public RendererDelegate<? extends DebugFlags> getRendererDelegate() {
        return rendererDelegate;
    }

    public void setRendererDelegate(RendererDelegate<? extends DebugFlags> delegate) {
        this.rendererDelegate = delegate;
    }

    /** The model value at the index, or {@code null} outside the model. */
    public Object valueAt(int index) {
        if (index < 0 || index >= getModel().getSize()) {
            return null;
        }
        return getModel().getElementAt(index);
    }
}
