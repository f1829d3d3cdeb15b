/*
 * Handles an action event by handing a new LoginAction, built around this listener and so its
 * dialog, to AppContext's shared task queue.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeferredActionListener implements ActionListener
{
	final LoginDialog owner;

	DeferredActionListener(LoginDialog dialog)
	{
		owner = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		AppContext.taskQueue.submit(new LoginAction(this));
	}
}
