/*
 * Action listener that hides the given EntryDialog when fired, without disposing it, so it can be
 * shown again.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideWindowListener implements ActionListener {
	final EntryDialog window;

	HideWindowListener(EntryDialog window) {
		this.window = window;
	}

	public void actionPerformed(ActionEvent evt) {
		window.setVisible(false);
	}
}
