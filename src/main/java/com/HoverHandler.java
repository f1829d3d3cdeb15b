/*
 * Sets the owning button's pressed state while the pointer is over it and clears it when the
 * pointer leaves. Each change is followed by a repaint so it shows at once.
 */
package com;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoverHandler extends MouseAdapter {

	final IconTextButton owner;
	
	HoverHandler(IconTextButton owner) {
		this.owner = owner;
	}

	@Override
	public void mouseEntered(MouseEvent ev) {
		IconTextButton.setPressed(owner, true);
		owner.repaint();
	}

	@Override
	public void mouseExited(MouseEvent ev) {
		IconTextButton.setPressed(owner, false);
		owner.repaint();
	}
}
