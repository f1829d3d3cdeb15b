/*
 * Forwards every action event to the EditorPanel given at construction by calling its activate
 * method; the event object itself is not read.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CallbackListener implements ActionListener {
    final EditorPanel target;

    CallbackListener(EditorPanel target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.activate();
    }
}
