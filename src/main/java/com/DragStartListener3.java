package com;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

class DragStartListener3 extends MouseAdapter {
    final JComponent component;
    final ImageTransferHandler handler;

    DragStartListener3(ImageTransferHandler imageTransferHandler, JComponent component) {
        handler = imageTransferHandler;
        this.component = component;
    }

    public void mousePressed(MouseEvent event) {
        if (handler.isEnabled() && SwingUtilities.isLeftMouseButton(event) && component.isEnabled()) {
            handler.exportAsDrag(component, event, handler.getSourceActions(component));
        }
    }
}
