/*
 * On each click, copies the check box state into the shared settings as fast mode, then asks the
 * app context to apply the settings.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class ToggleListener implements ActionListener {
	final JCheckBox checkBox;
	final OptionsPanel panel;

	ToggleListener(OptionsPanel panel, JCheckBox checkBox) {
		this.panel = panel;
		this.checkBox = checkBox;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		boolean fast = this.checkBox.isSelected();
		AppContext.getInstance().getSettings().setFastMode(fast);
		// This runs after the setter, so the newly set flag is the one that gets applied.
		AppContext.getInstance().applySettings();
	}
}
