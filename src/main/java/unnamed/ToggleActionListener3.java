/*
 * Stores a checkbox menu item's checked state as the popup option when access is allowed, then
 * refreshes the view.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

class ToggleActionListener3 implements ActionListener {
	final JCheckBoxMenuItem item;
	final RowPopupMenu owner;

	ToggleActionListener3(RowPopupMenu owner, JCheckBoxMenuItem item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// When access is refused, only the denial is shown; the setting and the view stay
		// unchanged.
		if (!AppController.getInstance().getAccessControl().isAllowed()) {
			AppController.getInstance().showAccessDenied();
		} else {
			AppController.getInstance().getSettings().setPopupOption(item.isSelected());
			AppController.getInstance().refreshView();
		}
	}
}
