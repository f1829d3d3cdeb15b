/*
 * Starts a Swing drag from the DragSource2 component. A mouse press arms the flag, and the first
 * drag event after it hands the gesture to the component's TransferHandler.
 */
package com;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.TransferHandler;

class DragStartListener extends MouseAdapter {
    final DragSource2 component;
    public boolean pressed;

    DragStartListener(DragSource2 component) {
        this.component = component;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        this.pressed = true;
    }

    @Override
    public void mouseDragged(MouseEvent event) {
        if (this.pressed) {
            TransferHandler handler = this.component.getTransferHandler();
            handler.exportAsDrag(this.component, event, handler.getSourceActions(this.component));
            // Cleared so later drag events in the same gesture do not export again before the next
            // press.
            this.pressed = false;
        }
    }
}
