/*
 * Opens a new PageEditDialog on each action, passing the shared UpdateWindow instance, this
 * window's frame, null and false.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenDialogListener2 implements ActionListener
{
	final UpdateWindow panel;

	OpenDialogListener2(UpdateWindow window)
	{
		panel = window;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		new PageEditDialog(UpdateWindow.instance, panel.frame, null, false);
	}
}
