package com;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

/**
 * Hides a fadeable bubble when the mouse is pressed anywhere in the application.
 */
class BubbleHelper implements AWTEventListener {
    final Bubble bubble;

    BubbleHelper(Bubble bubble) {
        this.bubble = bubble;
    }

    @Override
    public void eventDispatched(AWTEvent event) {
        if (event.getID() == MouseEvent.MOUSE_PRESSED && bubble.isShowing()) {
            bubble.hide();
        }
    }
}
