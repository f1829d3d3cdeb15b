/*
 * Forwards every action event to the owner panel's view by calling handleAction, ignoring the
 * event itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder4 implements ActionListener
{
	final PageTreePanel owner;

	ActionForwarder4(PageTreePanel owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.view.handleAction();
	}

}
