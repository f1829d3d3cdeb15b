/*
 * Change listener that, on every state change, has MainFrame refresh the title of the frame it was
 * made for.
 */
package com;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class OwnerChangeListener2 implements ChangeListener {

    final MainFrame owner;

    OwnerChangeListener2(MainFrame mainFrame) {
        this.owner = mainFrame;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        MainFrame.refreshTitle(owner);
    }
}
