/*
 * Timer callback that animates a Bubble's opacity one step per tick, upward when fading in and
 * downward when fading out. A fade that finishes stops the bubble's animator; a finished fade-out
 * also takes the bubble off its parent.
 */
package com;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

class FadeTimerListener implements ActionListener {
    final Bubble owner;

    FadeTimerListener(Bubble bubble) {
        this.owner = bubble;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Frames in one fade: for example, a duration of 500 and a frame rate of 20 give a 50 ms
        // frame and 10 steps, so opacity moves by 0.1 per tick.
        float steps = Bubble.getFadeDuration() / (1000.0f / Bubble.getFrameRate());
        int computeCheckCode = Ticker.computeCheckCode();
        float f6 = 1.0f / steps;
        if (Bubble.getFadeMode(this.owner).equals(FadeMode.fadeIn)) {
            if (Bubble.getOpacity(this.owner) < 1.0f) {
                // Clamped so that rounding never pushes opacity past 1.
                Bubble.setOpacity(this.owner, Math.min(Bubble.getOpacity(this.owner) + f6, 1.0f));
                this.owner.repaint();
                if (computeCheckCode != 0) {
                    return;
                }
            }
            Bubble.fadeInDone(this.owner);
            Bubble.getAnimator(this.owner).stop();
            if (computeCheckCode != 0) {
                return;
            }
        }
        if (Bubble.getFadeMode(this.owner).equals(FadeMode.fadeOut)) {
            if (Bubble.getOpacity(this.owner) > 0.0f) {
                Bubble.setOpacity(this.owner, Math.max(Bubble.getOpacity(this.owner) - f6, 0.0f));
                this.owner.repaint();
                if (computeCheckCode != 0) {
                    return;
                }
            }
            // Bounds are read before removal so the parent repaints exactly the area the bubble
            // covered.
            JComponent jComponent = (JComponent) this.owner.getParent();
            if (jComponent != null) {
                Rectangle bounds = this.owner.getBounds();
                jComponent.remove(this.owner);
                jComponent.repaint(bounds);
            }
            Bubble.getAnimator(this.owner).stop();
        }
    }
}
