package com;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Places a shown bubble again when the layer that holds it is resized or moved.
 */
class LayerBoundsListener extends ComponentAdapter {
    final Bubble bubble;

    LayerBoundsListener(Bubble bubble) {
        this.bubble = bubble;
    }

    @Override
    public void componentResized(ComponentEvent event) {
        bubble.updateBounds();
    }

    @Override
    public void componentMoved(ComponentEvent event) {
        bubble.updateBounds();
    }
}
