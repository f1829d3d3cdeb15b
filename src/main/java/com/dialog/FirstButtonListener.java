/*
 * Closes its dialog with result 0 through MessageDialog.dismiss, which stores the result and
 * disposes the dialog.
 */
package com.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirstButtonListener implements ActionListener {
	final MessageDialog dialog;

	FirstButtonListener(MessageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		MessageDialog.dismiss(this.dialog, 0);
	}
}
