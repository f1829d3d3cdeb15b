package com;

import java.awt.event.KeyEvent;

/**
 * Forwards key events to the owning file chooser panel.
 */
class KeyAction implements KeyHandler {
    final FileChooserPanel owner;

    KeyAction(FileChooserPanel owner) {
        this.owner = owner;
    }

    @Override
    public void handleKey(KeyEvent evt) {
        owner.onKeyAction();
    }
}
