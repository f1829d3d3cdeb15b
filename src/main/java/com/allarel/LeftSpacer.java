/*
 * A transparent spacer for the left edge. Its preferred width is 4 plus the frame UI's spacing,
 * and its height is zero; a spacing of 2 gives a width of 6.
 */
package com.allarel;

import java.awt.Dimension;

import javax.swing.JComponent;

class LeftSpacer extends JComponent {
    final InternalFrameUI frameUI;

    LeftSpacer(InternalFrameUI frameUI) {
        this.frameUI = frameUI;
        setOpaque(false);
    }

    @Override public Dimension getPreferredSize() {
        return new Dimension(4 + frameUI.spacing, 0);
    }
}
