/*
 * Lays out a scroll pane as usual, then sizes the overlay to cover the viewport exactly and moves
 * it to z-order 0 so it paints above the other children.
 */
package com;

import java.awt.Container;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.ScrollPaneLayout;

public class ScrollPaneOverlayLayout extends ScrollPaneLayout {

    private final JComponent overlay;

    public ScrollPaneOverlayLayout(JComponent overlay) {
        this.overlay = overlay;
    }

    @Override
    public void layoutContainer(Container parent) {
        super.layoutContainer(parent);
        overlay.setBounds(new Rectangle(viewport.getBounds()));
        // setComponentZOrder throws unless the overlay is already a child of parent.
        parent.setComponentZOrder(overlay, 0);
    }
}
