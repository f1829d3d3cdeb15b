/*
 * Forwards typed-key events to a callback, optionally only those that a Hotkey filter reports as
 * matching.
 */
package com;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FilteredKeyListener extends KeyAdapter {
    final Hotkey filter;
    final KeyCallback handler;

    FilteredKeyListener(Hotkey filter, KeyCallback handler) {
        this.filter = filter;
        this.handler = handler;
    }

    @Override
    public void keyTyped(KeyEvent event) {
        // A null filter lets every typed key through.
        if (this.filter == null || this.filter.matches(event)) {
            this.handler.onKey(event);
        }
    }
}
