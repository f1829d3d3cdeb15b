/*
 * Forwards mouse events to an ItemTable through its static dispatch method, and changes its own
 * toolkit-wide registration as the pointer enters and leaves.
 */
package com;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

class GlobalMouseListener implements AWTEventListener {
	final ItemTable owner;

	GlobalMouseListener(ItemTable foo) {
		owner = foo;
	}

	@Override
	public void eventDispatched(AWTEvent e) {
		if (e instanceof MouseEvent) {
			MouseEvent event = (MouseEvent) e;
			// On entry it also registers itself for motion events, so moves and drags reach the
			// table.
			if (e.getID() == MouseEvent.MOUSE_ENTERED) {
				Toolkit.getDefaultToolkit().addAWTEventListener(this,
						AWTEvent.MOUSE_MOTION_EVENT_MASK);
				ItemTable.dispatchMouse(owner, event);
				return;
			}
			// On exit it removes itself from the toolkit and registers the table's mouse listener
			// for plain mouse events instead.
			if (e.getID() == MouseEvent.MOUSE_EXITED) {
				Toolkit.getDefaultToolkit().removeAWTEventListener(this);
				Toolkit.getDefaultToolkit().addAWTEventListener(
						ItemTable.getMouseListener(owner),
						AWTEvent.MOUSE_EVENT_MASK);
				ItemTable.dispatchMouse(owner, event);
				return;
			}
			// Any other mouse event ID, such as a press or click, is ignored here.
			if (e.getID() == MouseEvent.MOUSE_MOVED || e.getID() == MouseEvent.MOUSE_DRAGGED) {
				ItemTable.dispatchMouse(owner, event);
			}
		}
	}
}
