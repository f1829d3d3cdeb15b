package com;

import java.awt.GraphicsEnvironment;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Asks the user, once the system proxy settings differ from the stored ones, whether to take
 * over the system settings ({@link #isEnabled()}) and whether to keep that choice
 * ({@link #isSelected()}). Registered with {@link ProxyManager} by {@link PluginLoader}.
 */
public class ProxyListener implements Selectable {

	protected Boolean accepted;
	protected boolean remembered;

	/** True if the new system proxy settings are to be used; asks the user the first time. */
	@Override
	public boolean isEnabled() {
		if (accepted == null) {
			ask();
		}
		return accepted;
	}

	/** True if the user chose to keep the answer for the next start. */
	@Override
	public boolean isSelected() {
		if (accepted == null) {
			ask();
		}
		return remembered;
	}

	protected void ask() {
		if (GraphicsEnvironment.isHeadless()) {
			// nobody to ask: follow the system, don't store the choice
			accepted = true;
			remembered = false;
			return;
		}
		ProxySettings system = ProxyManager.readSystemConfig();
		JCheckBox rememberBox = new JCheckBox();
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(new JLabel(system.isEnabled() ? system.getHost() + ':' + system.getPort() : ""));
		panel.add(rememberBox);
		int answer = JOptionPane.showConfirmDialog(null, panel, "", JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE);
		accepted = answer == JOptionPane.YES_OPTION;
		remembered = rememberBox.isSelected();
	}
}
