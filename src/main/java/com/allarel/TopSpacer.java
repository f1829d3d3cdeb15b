/*
 * A transparent spacer for the top edge. Its preferred height is 4 plus the frame UI's spacing,
 * and its width is zero; a spacing of 2 gives a height of 6.
 */
package com.allarel;

import java.awt.Dimension;

import javax.swing.JComponent;

class TopSpacer extends JComponent {
    final InternalFrameUI frameUI;

    TopSpacer(InternalFrameUI frameUI) {
        this.frameUI = frameUI;
        setOpaque(false);
    }

    @Override
    public Dimension getPreferredSize(){
        return new Dimension(0, 4 + frameUI.spacing);
    }
}
