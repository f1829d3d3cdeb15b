/*
 * Modal file prompt. The path panel's listener adapter and both button listeners are handed this
 * dialog and can reach its package-visible fields. showDialog returns result, which stays
 * CANCEL_OPTION unless a listener sets it while the dialog is shown.
 */
package com;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Modal dialog that asks for a file through a {@link FileChooserPanel}; OK is enabled while a file is chosen.
 */
public class FileChooserDialog extends JDialog {
	int result = JFileChooser.CANCEL_OPTION;
	final FileChooserPanel pathField;
	final JButton okButton;

	public FileChooserDialog(Window owner, String title, File file) {
		super(owner, title, ModalityType.APPLICATION_MODAL);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.pathField = new FileChooserPanel(file);
		this.pathField.addListener(new FileListenerAdapter(this));
		this.okButton = new JButton(UIManager.getString("OptionPane.okButtonText"));
		this.okButton.addActionListener(new CloseDialogListener(this));
		JButton cancelButton = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
		cancelButton.addActionListener(new DialogCloseAction(this));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		buttons.add(this.okButton);
		buttons.add(cancelButton);
		BasePanel content = new BasePanel(new BorderLayout(0, 6));
		content.setInsets(8, 8, 8, 8);
		content.add(this.pathField, BorderLayout.NORTH);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
		// With no initial file, OK starts disabled.
		updateOkState(file);
		pack();
		// Widens the packed dialog to at least 420 pixels so the path field has room, while the
		// height stays as packed.
		setSize(Math.max(getWidth(), 420), getHeight());
		setLocationRelativeTo(owner);
	}

	void updateOkState(File file) {
		this.okButton.setEnabled(file != null);
	}

	/** Shows the dialog and returns JFileChooser.APPROVE_OPTION or CANCEL_OPTION. */
	public int showDialog() {
		// Reset before each showing so a reused dialog does not return its previous answer;
		// setVisible blocks until the modal dialog closes.
		this.result = JFileChooser.CANCEL_OPTION;
		setVisible(true);
		return this.result;
	}

	public File getSelectedFile() {
		// This is the panel's committed file, which can differ from text typed but not yet
		// committed.
		return this.pathField.getCurrentPath();
	}
}
