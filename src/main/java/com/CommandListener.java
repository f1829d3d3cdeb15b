package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button listener that reports its command to the listeners of the owning panel.
 */
class CommandListener implements ActionListener {

	final BusyActionPanel owner;
	final Command command;

	CommandListener(BusyActionPanel owner, Command command) {
		this.owner = owner;
		this.command = command;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (owner.getEnabledState()) {
			owner.fireAction(command);
		}
	}
}
