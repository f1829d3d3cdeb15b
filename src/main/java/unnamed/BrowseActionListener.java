/*
 * Lets the user pick an entry in a modal MainDialog and copies the chosen entry and its location
 * into the owning EntryEditPanel.
 */
package unnamed;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class BrowseActionListener implements ActionListener {
	final EntryEditPanel owner;

	BrowseActionListener(EntryEditPanel o) {
		this.owner = o;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Window ww = SwingUtilities.getWindowAncestor(owner);
		MainDialog md = new MainDialog(ww);
		md.setLocationRelativeTo(ww);
		md.setVisible(true);
		// If the dialog is cancelled, matchedEntry and the location field keep their earlier
		// values.
		if (md.isConfirmed()) {
			owner.matchedEntry = md.getResult();

			if (owner.matchedEntry != null) {
				owner.locationField.setText(owner.matchedEntry.getLocation());
			}
		}
	}
}
