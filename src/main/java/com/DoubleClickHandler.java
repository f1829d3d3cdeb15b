/*
 * Opens the selected tree item on a double click.
 */
package com;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DoubleClickHandler extends MouseAdapter {
	final OptionsModel owner;

	DoubleClickHandler(OptionsModel model) {
		this.owner = model;
	}

	@Override
	public void mouseClicked(MouseEvent event) {
		// Only a click count of exactly 2 acts, so a triple click is ignored, and only when
		// isSaved holds and the tree has a selection.
		if (event.getClickCount() == 2 && OptionsModel.isSaved(owner)) {
			if (OptionsModel.getTree(owner).getSelectionCount() > 0)
				owner.loadFile(OptionsModel.getTree(owner).getSelectedItem());
		}
	}
}
