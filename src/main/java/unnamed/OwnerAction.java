/*
 * ActionListener that keeps a MainWindow4 reference but does nothing when fired.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerAction implements ActionListener {

	final MainWindow4 owner;

	OwnerAction(MainWindow4 window) {
		owner = window;
	}

	public void actionPerformed(ActionEvent e) {
	}

}
