/*
 * Forwards mouse moves and drags over the text editor to a handler in cell coordinates, only when
 * mouse tracking is on in the editor's options and the editor accepts the event.
 */
package com;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MouseMotionHandler extends MouseMotionAdapter {

    final MouseHandler2 hndlr; // Event handler
    final TextEditor editor;

    MouseMotionHandler(TextEditor editor, MouseHandler2 hndlr) {
        this.editor = editor;
        this.hndlr = hndlr;
    }

    @Override
    public void mouseMoved(MouseEvent me) {
        if (TextEditor.getOptions(editor).isMouseTracking() && editor.acceptsMouse(me)) {
            // The pixel position becomes a cell column and row; the event travels along wrapped as
            // metrics.
            IntPoint cm = TextEditor.toCell(editor, me.getPoint());
            hndlr.moved(cm.x, cm.y, new MouseEventMetrics(me));
        }
    }

    @Override
    public void mouseDragged(MouseEvent me) {
        if (TextEditor.getOptions(editor).isMouseTracking() && editor.acceptsMouse(me)) {
            IntPoint cm = TextEditor.toCell(editor, me.getPoint());
            hndlr.dragged(cm.x, cm.y, new MouseEventMetrics(me));
        }
    }
}
