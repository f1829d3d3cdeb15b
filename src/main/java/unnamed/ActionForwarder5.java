/*
 * Turns any action event into a refresh of the controller behind the owning popup menu's table.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder5 implements ActionListener {
	final RowPopupMenu owner;

	ActionForwarder5(RowPopupMenu menu) {
		owner = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.table.getController().refresh();
	}

}
