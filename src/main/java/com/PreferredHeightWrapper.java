package com;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

/**
 * Scroll pane of a file list panel that is as tall as its list; a row of files does not set its width.
 */
class PreferredHeightWrapper extends Viewport {
	final FileListPanel panel;

	PreferredHeightWrapper(FileListPanel panel, Component view, boolean wheelScrolling) {
		super(view, wheelScrolling);
		this.panel = panel;
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		Component view = getViewport().getView();
		if (view != null && panel != null) {
			Insets insets = getInsets();
			size.height = view.getPreferredSize().height + insets.top + insets.bottom;
			if (panel.isMultiSelect()) {
				// The files are laid out in a row that scrolls with the wheel: the panel gives the width.
				size.width = insets.left + insets.right;
			}
		}
		return size;
	}
}
