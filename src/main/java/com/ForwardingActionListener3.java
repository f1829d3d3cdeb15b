/*
 * Action listener that ignores the event and calls fireRefresh on the BusyActionPanel given at
 * construction.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener3 implements ActionListener {
	
	final BusyActionPanel target;

	ForwardingActionListener3(BusyActionPanel target) {
		super();
		this.target = target;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		target.fireRefresh();
	}
}
