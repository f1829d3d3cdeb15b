/*
 * Component listener that calls refreshBounds on its owner when the component is resized or moved.
 * Shown and hidden events do nothing.
 */
package com;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeRefresher extends ComponentAdapter {
	final Repaintable owner;

	ResizeRefresher(Repaintable owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void componentResized(ComponentEvent event) {
		owner.refreshBounds();
	}

	@Override
	public void componentMoved(ComponentEvent event) {
		owner.refreshBounds();
	}

}
