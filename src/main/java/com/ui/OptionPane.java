/*
 * Builds a message pane with one button and gives it the parent's component orientation, so
 * right-to-left parents get a mirrored layout. It then shows the pane as a dialog that cannot be
 * resized.
 */
package com.ui;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Message dialogs laid out in the orientation of their parent component.
 */
public class OptionPane {

	private OptionPane() {
	}

	public static void showMessageDialog(Component parent, Object message, String title, int messageType) {
		JOptionPane pane = new JOptionPane(message, messageType, JOptionPane.DEFAULT_OPTION);
		if (parent != null) {
			pane.setComponentOrientation(parent.getComponentOrientation());
		}
		JDialog dialog = pane.createDialog(parent, title);
		dialog.setResizable(false);
		// The dialog from createDialog is modal, so this call blocks until the user closes it, and
		// only then does dispose run.
		dialog.setVisible(true);
		dialog.dispose();
	}
}
