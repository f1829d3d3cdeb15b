/*
 * Lowers the owner's alpha by 0.1 on each action event and repaints while alpha stays above zero.
 * When fading ends it stops the fade and hides the owner's target.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FadeListener implements ActionListener {
    final DragSource2 owner;

    FadeListener(DragSource2 source) {
        owner = source;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        String label = FileChooserPanel.getLabel();
        owner.alpha -= 0.1f;
        if (owner.alpha > 0) {
            owner.repaint();
            if (label != null) {
                return;
            }
        }
        owner.stopFading();
        owner.target.hide();
    }
}
