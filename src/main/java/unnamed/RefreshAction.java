/*
 * Action listener that calls refresh on the component held as owner by its PopupMenuMouseAdapter.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshAction implements ActionListener
{
	RefreshAction(PopupMenuMouseAdapter adapter)
	{
		owner = adapter;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.owner.refresh();
	}

	final PopupMenuMouseAdapter owner;
}
