/*
 * Keeps an overlay aligned with a list cell while the owner is active, recomputing its bounds from
 * the owner's index and item on each list resize.
 */
package com;

import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JList;

class ListBoundsUpdater extends ComponentAdapter {
	final JList list;
	final ClickTarget owner;

	ListBoundsUpdater(ClickTarget owner, JList list) {
		this.owner = owner;
		this.list = list;
	}

	@Override
	public void componentResized(ComponentEvent event) {
		this.updateBounds();
	}

	private void updateBounds() {
		if (this.owner.isActive()) {
			Rectangle newBounds = this.owner.computeBounds(this.list, this.owner.index, this.owner.item);
			// Null bounds or unchanged bounds skip the update, so a resize that leaves the cell in
			// place causes no revalidate or repaint.
			if (newBounds != null && !newBounds.equals(this.owner.overlay.getBounds())) {
				this.owner.overlay.setBounds(newBounds);
				this.list.revalidate();
				this.list.repaint();
			}

		}
	}
}
