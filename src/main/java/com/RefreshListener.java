/*
 * Advances the given Frame2 by calling showNext on it each time an action event fires.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
    final Frame2 frame;

    RefreshListener(Frame2 main) {
        frame = main;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        frame.showNext();
    }
}
