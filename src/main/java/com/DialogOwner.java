package com;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Shows a content component in a dialog that packs itself whenever its
 * content is laid out again, so the dialog always fits the content.
 */
public class DialogOwner {

    private final JComponent content;

    private CustomRootDialog dialog;

    public DialogOwner(JComponent content) {
        this.content = content;
    }

    public JComponent getContent() {
        return content;
    }

    /**
     * Opens the dialog over the window of the parent (or with no owner).
     */
    public void show(Component parent, String title, boolean modal) {
        if (dialog == null) {
            Window window = parent == null ? null
                    : parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent);
            if (window instanceof Dialog) {
                dialog = new CustomRootDialog(this, (Dialog) window, title, modal);
            } else {
                dialog = new CustomRootDialog(this, window instanceof Frame ? (Frame) window : null, title, modal);
            }
            dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            dialog.getContentPane().add(content, BorderLayout.CENTER);
            dialog.pack();
            dialog.setLocationRelativeTo(parent);
        }
        dialog.setVisible(true);
    }

    /**
     * Closes the dialog if it is open.
     */
    public void close() {
        if (dialog != null) {
            dialog.dispose();
            dialog = null;
        }
    }
}
