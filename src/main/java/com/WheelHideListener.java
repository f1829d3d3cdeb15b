package com;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

/**
 * Hides all shown bubbles when the mouse wheel turns anywhere, since scrolling moves the components they point at.
 */
class WheelHideListener implements AWTEventListener {

    @Override
    public void eventDispatched(AWTEvent event) {
        if (event.getID() == MouseEvent.MOUSE_WHEEL) {
            Ticker.hideAll();
        }
    }
}
