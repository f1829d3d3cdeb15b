/*
 * Cancels the given BookSession when Escape is pressed and passes every other key to the
 * KeyAdapter default handling.
 */
package com;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EscapeKeyListener extends KeyAdapter {

    final InputPanel frame;
    final BookSession dialog;

    EscapeKeyListener(final InputPanel f, final BookSession dialog) {
        this.frame = f;
        this.dialog = dialog;
    }

    @Override
    public void keyPressed(final KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            this.dialog.cancel();
            // Skips the superclass call, so Escape is not forwarded.
            return;
        }
        super.keyPressed(e);
    }

}
