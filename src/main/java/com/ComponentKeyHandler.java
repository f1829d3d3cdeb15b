package com;

import java.awt.event.KeyEvent;

import javax.swing.JComponent;

/**
 * Hides the bubbles of a component when a key is handled.
 */
class ComponentKeyHandler implements KeyHandler {
	
    final JComponent component;
    
    ComponentKeyHandler(JComponent component) {
	this.component = component;
    }

    @Override
    public void handleKey(KeyEvent event) {
	BubbleManager.hideBubblesFor(component);
    }
}
