/*
 * When the item is actioned, applies the annotator stored as the list item's tag to the toolbar's
 * annotation panel.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ItemActionListener implements ActionListener {
	final ListItem src;
	final TabBar parent;
	final MenuItemPanel menDlg;
	ItemActionListener(MenuItemPanel menDlg, TabBar parent, ListItem src) {
		super();
		this.menDlg = menDlg;
		this.parent = parent;
		this.src = src;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Does nothing when the tab bar has no toolbar; a tag that is not an Annotator throws
		// ClassCastException.
		if (parent.getToolbar() != null)
			parent.getToolbar().getAnnotationPanel().apply((Annotator)src.getTag());
		;
	}
	
}
