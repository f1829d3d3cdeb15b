/*
 * Closes a file chooser dialog as cancelled.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

class DialogCloseAction implements ActionListener {
	final FileChooserDialog dialog;

	DialogCloseAction(FileChooserDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// The result is set before dispose, so code that reads it after the dialog closes sees
		// CANCEL_OPTION.
		dialog.result = JFileChooser.CANCEL_OPTION;
		dialog.dispose();
	}
}
