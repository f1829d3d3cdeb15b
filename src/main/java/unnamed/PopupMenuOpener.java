/*
 * Shows the given popup menu beneath the button when the button fires, one pixel in from its left
 * edge.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPopupMenu;

class PopupMenuOpener implements ActionListener
{

	final JPopupMenu menu;
	final JButton button;
	final FileBrowserPanel owner;

	PopupMenuOpener(FileBrowserPanel owner, JPopupMenu menu, JButton button)
	{
		this.owner = owner;
		this.menu = menu;
		this.button = button;
	}

	public void actionPerformed(ActionEvent e)
	{
		int x = 1;
		// A y of height minus 2 puts the menu's top two pixels above the button's bottom edge, so
		// the two overlap slightly.
		menu.show(button, x, button.getHeight() - 2);
	}
}
