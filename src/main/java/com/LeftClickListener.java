/*
 * Mouse listener that passes only left-button presses to the panel's handleLeftPress; other
 * buttons and all other mouse events are ignored.
 */
package com;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class LeftClickListener extends MouseAdapter {
    final FileChooserPanel panel;
    LeftClickListener(FileChooserPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e)) {
            panel.handleLeftPress();
        }
    }
}
