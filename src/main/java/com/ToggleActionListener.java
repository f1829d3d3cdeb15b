/*
 * On any action event, asks the Dialog2's editor to refresh, passing false and then true.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleActionListener implements ActionListener {
	final Dialog2 owner;

	ToggleActionListener(Dialog2 foo) {
		owner = foo;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		owner.editor.refresh(false, true);
	}
}
