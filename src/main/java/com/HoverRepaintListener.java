/*
 * Mouse listener for a ScrollSlider. Press, release and drag each repaint the component returned
 * by the matching ScrollSlider getter. Enter and exit set hovered, then either start the animator,
 * when animation is on and the component is enabled, or set highlightLevel straight to 5 on enter
 * or 0 on exit and repaint.
 */
package com;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

class HoverRepaintListener extends MouseAdapter {
    final JComponent component;
    final ScrollSlider owner;

    HoverRepaintListener(ScrollSlider ScrollSlider, JComponent jComponent) {
        this.owner = ScrollSlider;
        this.component = jComponent;
    }

    public void mousePressed(MouseEvent event) {
        ScrollSlider.getPressTarget(owner).repaint();
    }
    
    public void mouseReleased(MouseEvent event) {
        ScrollSlider.getReleaseTarget(owner).repaint();
    }
    
    /**
     * As a MouseAdapter, this receives drags only if it is also registered as a motion listener.
     */
    public void mouseDragged(MouseEvent event) {
        ScrollSlider.getDragTarget(owner).repaint();
    }

    public void mouseEntered(MouseEvent event) {
        String[] tokens = ScrollSlider.controlTokens();
        // hovered is set before the animator starts, in both enter and exit.
        owner.hovered = true;
        if (owner.isAnimated() && component.isEnabled()) {
            owner.animator.start();
            if (tokens == null) return;
        }
        owner.highlightLevel = 5;
        ScrollSlider.getEnterTarget(owner).repaint();
    }

    public void mouseExited(MouseEvent event) {
        String[] tokens = ScrollSlider.controlTokens();
        owner.hovered = false;
        if (owner.isAnimated() && component.isEnabled()) {
            owner.animator.start();
            if (tokens == null) return;
        }
        owner.highlightLevel = 0;
        ScrollSlider.getExitTarget(owner).repaint();
    }
}
