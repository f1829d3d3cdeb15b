/*
 * Forwards every resize of the watched component to TextEditor.onResized for its owner editor.
 */
package com;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener extends ComponentAdapter {
    final TextEditor owner;

    ResizeListener(TextEditor owner) {
        this.owner = owner;
    }

    @Override
    public void componentResized(ComponentEvent event) {
        TextEditor.onResized(this.owner);
    }
}
