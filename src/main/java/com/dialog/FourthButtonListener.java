/*
 * Closes its dialog with result 2 through MessageDialog.dismiss, which stores the result and
 * disposes the dialog.
 */
package com.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FourthButtonListener implements ActionListener {
	final MessageDialog dialog;

	FourthButtonListener(MessageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		MessageDialog.dismiss(this.dialog, 2);
	}
}
