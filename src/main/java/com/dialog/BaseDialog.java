/*
 * Gives every dialog made through any of its three constructors an Escape binding. Escape posts a
 * window-closing event, so it acts like the close button on the title bar, and the default close
 * operation and any window listeners decide what happens.
 */
package com.dialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * Dialog base: closes like a window close request when Escape is pressed.
 */
@SuppressWarnings("serial")
public class BaseDialog extends JDialog {

    /**
     * One key links the input map to the action map. The class-name prefix keeps it apart from
     * other action keys on the same root pane.
     */
    private static final String CLOSE_KEY = BaseDialog.class.getName() + ".close";

    public BaseDialog(Window owner, String title) {
        super(owner, title);
        bindEscape();
    }

    public BaseDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        bindEscape();
    }

    public BaseDialog(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
        bindEscape();
    }

    private void bindEscape() {
        JRootPane root = getRootPane();
        // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever child of the dialog holds the focus.
        root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), CLOSE_KEY);
        root.getActionMap().put(CLOSE_KEY, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Sending WINDOW_CLOSING instead of calling dispose leaves the closing to the
                // default close operation and the window listeners.
                dispatchEvent(new java.awt.event.WindowEvent(BaseDialog.this, java.awt.event.WindowEvent.WINDOW_CLOSING));
            }
        });
    }
}
