/*
 * On each action, creates an EntryDialog3 for the update window's content pane, passing the shared
 * UpdateWindow instance and the pane's enclosing window as parent.
 */
package unnamed;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class WindowActionListener implements ActionListener {
	final UpdateWindow owner;

	WindowActionListener(UpdateWindow upd) {
		owner = upd;
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		Window parent = SwingUtilities.getWindowAncestor(owner.contentPane);
		new EntryDialog3(UpdateWindow.instance, parent, owner.contentPane);
	}
}
