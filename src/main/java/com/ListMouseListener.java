package com;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Opens the chooser of a file list panel when its list is double-clicked.
 */
class ListMouseListener extends MouseAdapter {
	final FileListPanel panel;

	ListMouseListener(FileListPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		ActionButton button = FileListPanel.approveButtonOf(panel);
		if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2 && button != null && button.isEnabled()) {
			button.doClick();
		}
	}
}
