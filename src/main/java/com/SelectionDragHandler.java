/*
 * Makes a Swing component a drag source that copies a string. Each constructor attaches a
 * DragHandler2 mouse-motion listener to the component. When a transfer starts, createTransferable
 * wraps the current text in a StringSelection, and only COPY is offered. The shorter constructors
 * default the text to null and enabled to true.
 */
package com;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import org.common.AppException;

public class SelectionDragHandler extends TransferHandler {
    private String text;
    private boolean enabled = true;

    public SelectionDragHandler(JComponent c) {
        this(c, null);
    }

    public SelectionDragHandler(JComponent c, String text) {
        this(c, text, true);
    }

    public SelectionDragHandler(JComponent c, String text, boolean enabled) {
        setText(text);
        final int[] flags = FileTransferHandler.getFlags();
        setEnabled(enabled);

        // The listener gets this handler and the component, and each construction adds one more
        // listener to c.
        c.addMouseMotionListener(new DragHandler2(this, c));
        if (flags != null) {
            AppException.setFlags(new int[1]);
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int getSourceActions(JComponent c) {
        return TransferHandler.COPY;
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        // The text is read at drag time, so a setText after construction changes what later drags
        // copy.
        return new StringSelection(getText());
    }
}
