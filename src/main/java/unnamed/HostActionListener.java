/*
 * Forwards every action event to the shared AppContext's host action; the event and the owner
 * panel are not used.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HostActionListener implements ActionListener {
	final MainPanel2 owner;
	HostActionListener(MainPanel2 mainPanel2) { this.owner = mainPanel2;  }

	@Override
	public void actionPerformed(ActionEvent e) {
		AppContext.getInstance().onHostAction();
	}

}
