/*
 * Action listener that calls refresh on the AppContext2 singleton for every action event it
 * receives, whatever the event's source.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener2 implements ActionListener {

	final FileBrowserPanel owner;

	RefreshActionListener2(FileBrowserPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		AppContext2.getInstance().refresh();
	}

}
