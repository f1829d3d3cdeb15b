/*
 * Passes every action event on to the handleAction method of the owner's target, without using the
 * event itself.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener implements
		ActionListener
{
	final PageTreeListener owner;

	ForwardingActionListener(
		PageTreeListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		owner.target.handleAction();
	}
}
