package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the color picker's preview window when its swatch button is clicked.
 */
class CloseButtonListener implements ActionListener {
	final WindowDragger owner;

	CloseButtonListener(WindowDragger owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		WindowDragger.setPressed(owner, false);
		if (WindowDragger.getDragWindow(owner) != null) {
			WindowDragger.getDragWindow(owner).dispose();
		}
	}
}
