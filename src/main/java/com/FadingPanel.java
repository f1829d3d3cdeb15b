/*
 * Fades a non-opaque panel out. fadeOut starts a 40 ms Swing timer whose action is given the
 * panel, and paint draws the panel at the current alpha. Static accessors let helpers in the
 * package read the id, alpha and timer and lower the alpha.
 */
package com;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * A panel that fades out and then takes itself off its parent.
 */
public class FadingPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final String id;
    private final Timer timer;
    /**
     * Opacity in percent, where 100 is fully shown; fadeBy lowers it but never below 0.
     */
    private int alpha = 100;

    public FadingPanel(String id) {
        this.id = id;
        this.timer = new Timer(40, new ComponentRemover(this));
        setOpaque(false);
    }

    /** Starts fading; when fully faded the panel is removed from its parent. */
    public void fadeOut() {
        timer.start();
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            // Percent maps to the composite's 0..1 range, so 40 gives 0.4. Drawing on the copy g2
            // keeps the composite off the caller's Graphics.
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.max(0, alpha) / 100f));
            super.paint(g2);
        } finally {
            g2.dispose();
        }
    }

    static int alphaOf(FadingPanel panel) {
        return panel.alpha;
    }

    static void fadeBy(FadingPanel panel, int step) {
        // With alpha 10 and step 25 this gives 0, not -15.
        panel.alpha = Math.max(0, panel.alpha - step);
    }

    static String idOf(FadingPanel panel) {
        return panel.id;
    }

    static Timer timerOf(FadingPanel panel) {
        return panel.timer;
    }
}
