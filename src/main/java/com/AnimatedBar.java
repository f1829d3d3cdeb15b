package com;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * Fills a bar step by step on a timer and tells a listener once it is full.
 */
public class AnimatedBar {

    /** Told when the bar has filled up. */
    interface Handler {
        void complete();
    }

    /** The painted bar: a filled part as wide as the progress (0 to 1). */
    static class Bar extends JComponent {
        private static final long serialVersionUID = 1L;

        float progress;
        Handler handler;

        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(getForeground());
            g.fillRect(0, 0, Math.round(getWidth() * progress), getHeight());
        }
    }

    final Bar bar = new Bar();

    private final Timer timer;

    /**
     * @param delay milliseconds between two steps
     * @param listener told when the bar is full, may be null
     */
    public AnimatedBar(int delay, CompletionListener listener) {
        timer = new Timer(delay, new ProgressActionListener(this));
        bar.handler = new Handler() {
            @Override
            public void complete() {
                timer.stop();
                if (listener != null) {
                    listener.onComplete();
                }
            }
        };
    }

    public JComponent getComponent() {
        return bar;
    }

    /**
     * Empties the bar and starts filling it.
     */
    public void start() {
        bar.progress = 0f;
        bar.repaint();
        timer.restart();
    }

    public void stop() {
        timer.stop();
    }
}
