package com;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forgets the color picker's preview window once it is closed, which also stops its refresh thread.
 * Closed by releasing the mouse button, the picker hands the color under the cursor to its host;
 * closed by the escape key or the swatch button, it is cancelled.
 */
class WindowCloseHandler extends WindowAdapter {
	final WindowDragger owner;

	WindowCloseHandler(WindowDragger owner) {
		this.owner = owner;
	}

	@Override
	public void windowClosed(WindowEvent e) {
		if (WindowDragger.isPressed(owner) && WindowDragger.getHighlight(owner) != null) {
			owner.owner.setValue(WindowDragger.getHighlight(owner));
		}
		WindowDragger.setHighlight(owner, null);
		WindowDragger.setPressed(owner, false);
		WindowDragger.setDragWindow(owner, null);
		WindowDragger.setPreviewPanel(owner, null);
	}
}
