/*
 * Runnable that passes a stored KeyEvent to a KeyHandler's handleKey when run, so the call can be
 * scheduled for later.
 */
package com;

import java.awt.event.KeyEvent;

class KeyEventTask implements Runnable {
    final KeyHandler target;
    final KeyEvent event;

    KeyEventTask(KeyHandler target, KeyEvent evt) {
        this.target = target;
        this.event = evt;
    }

    @Override
    public void run() {
        target.handleKey(event);
    }
}
