package com;

import java.awt.event.KeyEvent;

/**
 * Handles a key event that a filtered key adapter passes on.
 */
public interface KeyCallback {
    void onKey(KeyEvent event);
}
