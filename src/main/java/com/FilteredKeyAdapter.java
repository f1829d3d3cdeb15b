/*
 * Key listener that passes key presses to a KeyCallback: every press when no Hotkey filter is
 * given, otherwise only presses the filter matches.
 */
package com;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FilteredKeyAdapter extends KeyAdapter
{
    final Hotkey filter;
    final KeyCallback handler;

    FilteredKeyAdapter(final Hotkey filter, final KeyCallback handler) {
        this.filter = filter;
        this.handler = handler;
    }

    @Override
    public void keyPressed(final KeyEvent keyEvent) {
        if (this.filter == null || this.filter.matches(keyEvent)) {
            this.handler.onKey(keyEvent);
        }
    }
}
