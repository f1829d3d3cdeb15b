/*
 * Keeps the tree view's follow behaviour in step with a checkbox, disabling following whenever the
 * box is clicked to unchecked.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class CheckBoxListener2 implements ActionListener {
	final FileBrowserPanel fp;
	final JCheckBox focusFollowsCheckbox;

	CheckBoxListener2(FileBrowserPanel fp, JCheckBox focusFollowsCheckbox) {
		this.fp = fp;
		this.focusFollowsCheckbox = focusFollowsCheckbox;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		fp.treePanel.getView().setFollowDisabled(!focusFollowsCheckbox.isSelected());
	}
}
