package com;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import com.ui.CustomScrollBarUI;

/**
 * Host of a text editor: the editor beside its vertical scroll bar, with a toggle that has the whole view built anew.
 */
public class Dialog2 extends JPanel {
    final TextEditor editor;

    final JScrollBar scrollBar;

    private final JToggleButton refreshToggle;

    public Dialog2(TextEditor editor) {
        super(new BorderLayout());
        this.editor = editor;
        scrollBar = new JScrollBar(JScrollBar.VERTICAL);
        scrollBar.setModel(TextEditor.getScrollModel(editor));
        scrollBar.setUI(new CustomScrollBarUI());
        // once the scroll position is settled, the editor shows the rows there
        scrollBar.addAdjustmentListener(e -> {
            if (!e.getValueIsAdjusting()) {
                SwingUtilities.invokeLater(new DelegatingRunnable(this));
            }
        });
        refreshToggle = new JToggleButton();
        refreshToggle.setFocusable(false);
        refreshToggle.addActionListener(new ToggleActionListener(this));
        add(refreshToggle, BorderLayout.NORTH);
        add(editor, BorderLayout.CENTER);
        add(scrollBar, BorderLayout.EAST);
    }

    /**
     * Has the editor draw the rows at the scroll bar's position and gives it back the focus.
     */
    void execute() {
        editor.refresh(true, false);
        scrollBar.repaint();
        editor.requestFocusInWindow();
    }
}
