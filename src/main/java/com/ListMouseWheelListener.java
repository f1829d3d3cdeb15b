package com;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JViewport;
import javax.swing.SwingUtilities;

/**
 * Scrolls the file list of a file list panel with the mouse wheel: along the row when it is wider than the panel, else down the list.
 * When the list has nothing to scroll the wheel goes on to the panel's parent.
 */
class ListMouseWheelListener implements MouseWheelListener {
	final FileListPanel panel;

	ListMouseWheelListener(FileListPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		JViewport viewport = FileListPanel.scrollPaneOf(panel).getViewport();
		Dimension view = viewport.getViewSize();
		Dimension extent = viewport.getExtentSize();
		Point position = viewport.getViewPosition();
		int step = e.getUnitsToScroll() * Math.max(1, FileListPanel.scrollPaneOf(panel).getVerticalScrollBar().getUnitIncrement());
		if (view.width > extent.width) {
			position.x = Math.max(0, Math.min(view.width - extent.width, position.x + step));
		} else if (view.height > extent.height) {
			position.y = Math.max(0, Math.min(view.height - extent.height, position.y + step));
		} else {
			if (panel.getParent() != null) {
				panel.getParent().dispatchEvent(SwingUtilities.convertMouseEvent(e.getComponent(), e, panel.getParent()));
			}
			return;
		}
		viewport.setViewPosition(position);
		e.consume();
	}
}
