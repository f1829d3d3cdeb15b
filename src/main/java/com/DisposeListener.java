/*
 * Key handler that works only while the dragger has a drag window: it first clears the dragger's
 * pressed state, then disposes that window, and otherwise does nothing.
 */
package com;

import java.awt.event.KeyEvent;

class DisposeListener implements KeyHandler {
    final WindowDragger dragger;

    DisposeListener(WindowDragger dragger) {
        this.dragger = dragger;
    }

    @Override
    public void handleKey(KeyEvent e) {
        if (WindowDragger.getDragWindow(dragger) != null) {
            WindowDragger.setPressed(dragger, false);
            WindowDragger.getDragWindow(dragger).dispose();
        }
    }
}
