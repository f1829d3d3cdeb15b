/*
 * Forwards every key event to the context's update, ignoring the event's contents.
 */
package com;

import java.awt.event.KeyEvent;

class KeyEventHandler implements KeyHandler {
    KeyEventHandler(Context handler) {
        this.handler = handler;
    }

    @Override
    public void handleKey(KeyEvent e) {
        this.handler.update();
    }

    final Context handler;
}
