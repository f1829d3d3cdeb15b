package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

class MenuToggleListener2 implements ActionListener {
	final JCheckBoxMenuItem menuItem;
	final ButtonPanel owner;

	MenuToggleListener2(ButtonPanel owner, JCheckBoxMenuItem menuItem) {
		this.owner = owner;
		this.menuItem = menuItem;
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		AppContext2.instance().settings().setChecked(menuItem.isSelected());
		AppContext2.instance().applyChanges();
	}
}
