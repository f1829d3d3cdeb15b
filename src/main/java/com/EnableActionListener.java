/*
 * Calls activate(true) on the target PropertyHelper for every action event, ignoring the event's
 * details.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnableActionListener implements ActionListener {

	final PropertyHelper target;
	
	EnableActionListener(PropertyHelper target) {
		this.target = target;
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		target.activate(true);
	}
}
