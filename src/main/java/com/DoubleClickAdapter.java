/*
 * Forwards a mouse click to a MouseClickListener only for a primary-button double click.
 */
package com;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DoubleClickAdapter extends MouseAdapter {
	final MouseClickListener listener;

	DoubleClickAdapter(MouseClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void mouseClicked(MouseEvent event) {
		// The click count must be exactly two, so a third rapid click, with count three, is
		// ignored.
		if (WindowUtil.isPrimaryButton(event) && event.getClickCount() == 2) {
			this.listener.handleClick(event);
		}

	}
}
