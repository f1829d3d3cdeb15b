/*
 * Reacts to mouse presses on a ToggleField: every press focuses the field and ends by refreshing
 * its state through ToggleField.updateState. A right click in multi-select mode flips the label
 * between textOn and textOff. Outside multi-select mode, a right click inverts the model's
 * show-files setting.
 */
package com;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class ToggleTextListener extends MouseAdapter {

	final ToggleField target;
	/**
	 * True while the label shows textOn; its starting value comes from FileListPanel.showFilesOf
	 * for the field's model.
	 */
	private boolean showingAlternate;
	final FileListPanel owner;
	final TextLabel label;
	final String textOn, textOff;
	
	ToggleTextListener(ToggleField target, FileListPanel owner, TextLabel label, String textOn, String textOff) {
		this.target = target;
		this.owner = owner;
		this.label = label;
		this.textOn = textOn;
		this.textOff = textOff;
		this.showingAlternate = FileListPanel.showFilesOf(target.model);
	}

	@Override
	public void mousePressed(MouseEvent ev) {
		String result = ViewState.currentKey();
		target.requestFocusInWindow();
		if (SwingUtilities.isRightMouseButton(ev)) {
			if (target.model.multiSelect) {
				showingAlternate = !showingAlternate;
				label.setText(showingAlternate ? textOn : textOff);
				if (result == null) {
					target.model.setShowFiles(!target.model.isShowFiles());
				}
			} else {
				target.model.setShowFiles(!target.model.isShowFiles());
			}
		}
		ToggleField.updateState(target);
	}
}
