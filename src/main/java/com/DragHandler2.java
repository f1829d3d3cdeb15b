/*
 * Starts a drag export from the source component on left-button drags, but only while both the
 * transfer handler and the source are enabled.
 */
package com;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

class DragHandler2 extends MouseAdapter {
    final JComponent source;
    final SelectionDragHandler transferHandler;

    DragHandler2(SelectionDragHandler transferHandler, JComponent source) {
        this.transferHandler = transferHandler;
        this.source = source;
    }

    @Override
    public void mouseDragged(MouseEvent me) {
        // All three checks must pass for the drag to start; the handler itself supplies the
        // allowed source actions for the export call.
        if (transferHandler.getEnabled() && SwingUtilities.isLeftMouseButton(me) && source.isEnabled()) {
            transferHandler.exportAsDrag(source, me, transferHandler.getSourceActions(source));
        }
    }
}
