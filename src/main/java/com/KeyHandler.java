package com;

import java.awt.event.KeyEvent;

/**
 * Handles a key event that a hot-key binding or key listener passes on.
 */
public interface KeyHandler {
    void handleKey(KeyEvent event);
}
