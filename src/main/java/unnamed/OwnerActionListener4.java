/*
 * Opens the homepage through LoginDialog.openHomepage whenever an action fires, ignoring the
 * event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerActionListener4 implements ActionListener {
	final LoginDialog owner;

	OwnerActionListener4(LoginDialog ld) {
		owner = ld;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		LoginDialog.openHomepage();
	}
}
