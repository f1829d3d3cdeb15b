package com;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

/**
 * One session tab: the panel with the session's display, its scroll bar and a close button.
 */
public class BookSession extends BasePanel {

    /** The panel showing the session: canvas and scroll bar. */
    final JComponent display;

    /** The component the session content is painted on. */
    final JComponent canvas;

    final JScrollBar scrollBar;

    final JButton closeButton;

    private boolean started;

    public BookSession(JComponent canvas) {
        super(new BorderLayout());
        this.canvas = canvas;
        scrollBar = new JScrollBar(JScrollBar.VERTICAL);
        scrollBar.addAdjustmentListener(new ScrollRepaintListener(this));
        display = new JPanel(new BorderLayout());
        display.add(canvas, BorderLayout.CENTER);
        display.add(scrollBar, BorderLayout.EAST);
        closeButton = createButton("");
        closeButton.addActionListener(new OwnerActionListener3(this));
        add(display, BorderLayout.CENTER);
        add(closeButton, BorderLayout.NORTH);
    }

    /**
     * @return the component the session's content is painted on
     */
    static JComponent getContent(BookSession session) {
        return session.canvas;
    }

    /**
     * Creates a flat, not focusable button of the kind used in session tool bars.
     */
    public static JButton createButton(String text) {
        JButton button = new JButton(text);
        button.setFocusable(false);
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        button.setMargin(new java.awt.Insets(2, 2, 2, 2));
        button.setPreferredSize(new Dimension(24, 24));
        return button;
    }

    /**
     * Starts the session: shows the display and gives it the focus.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        display.setVisible(true);
        canvas.requestFocusInWindow();
        display.revalidate();
        display.repaint();
    }

    /**
     * Cancels what the session shows on top of the content and hands the focus back to it.
     */
    public void cancel() {
        canvas.requestFocusInWindow();
        display.repaint();
    }
}
