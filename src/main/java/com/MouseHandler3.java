package com;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Mouse handling of a BusyActionPanel: a left click reports an update, leaving the panel restarts its delay timer.
 */
class MouseHandler3 extends MouseAdapter {

	final BusyActionPanel owner;

	MouseHandler3(BusyActionPanel owner) {
		this.owner = owner;
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (SwingUtilities.isLeftMouseButton(e) && owner.contains(e.getPoint()) && owner.getEnabledState()) {
			owner.fireUpdate();
		}
	}

	@Override
	public void mouseExited(MouseEvent e) {
		BusyActionPanel.triggerTimer(owner);
	}
}
