/*
 * Clears the given ActivityLog's input field whenever the bound action fires, by setting its text
 * to empty.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearTextListener implements ActionListener {
	
	final ActivityLog searchPanel;
	
	ClearTextListener(ActivityLog searchPanel) {
		this.searchPanel = searchPanel;
	}
	
	public void actionPerformed(ActionEvent e) {
		searchPanel.input.setText("");
	}
	
}
