/*
 * Forwards each action event to the window's handleAction, passing the window's actionTarget as
 * read when the event fires.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder implements ActionListener {
    final DragSource2 window;

    ActionForwarder(DragSource2 window) {
        this.window = window;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        window.handleAction(event, window.actionTarget);
    }
}
