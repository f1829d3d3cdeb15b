package com;

import java.awt.BorderLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;

import javax.swing.filechooser.FileSystemView;

/**
 * One selected file of a file list panel: its icon and name (right-click shows the full path), and a button that removes it.
 */
class ToggleField extends BasePanel {
	final FileListPanel panel;
	/** The same panel: the mouse handling reads it under this name. */
	final FileListPanel model;
	final File file;
	private final TextLabel label;

	ToggleField(FileListPanel panel, File file) {
		super(new BorderLayout(4, 0));
		this.panel = panel;
		this.model = panel;
		this.file = file;
		this.setOpaque(false);
		this.setFocusable(true);
		String path = file.getAbsolutePath();
		String name = file.getName().length() > 0 ? file.getName() : path;
		this.label = new TextLabel(FileListPanel.showFilesOf(panel) ? path : name);
		this.label.setToolTipText(path);
		if (FileListPanel.showSpecialOf(panel)) {
			this.label.setIcon(FileSystemView.getFileSystemView().getSystemIcon(file));
		}
		this.add(this.label, BorderLayout.CENTER);
		if (FileListPanel.showDirectoriesOf(panel)) {
			ActionButton removeButton = new ActionButton(FileListPanel.icon);
			removeButton.setFocusable(false);
			removeButton.setContentAreaFilled(false);
			removeButton.setFocusPainted(false);
			removeButton.addActionListener(new FileRemoveListener(this, panel, file));
			this.add(removeButton, BorderLayout.LINE_END);
		}
		ToggleTextListener toggle = new ToggleTextListener(this, panel, this.label, path, name);
		this.addMouseListener(toggle);
		this.label.addMouseListener(toggle);
		this.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				updateState(ToggleField.this);
			}

			@Override
			public void focusLost(FocusEvent e) {
				updateState(ToggleField.this);
			}
		});
		updateState(this);
	}

	/** Shows whether the field has the focus: a focused field is filled with the focus colour. */
	static void updateState(ToggleField field) {
		boolean focused = field.isFocusOwner();
		field.setOpaque(focused);
		field.setBackground(focused ? Theme.focusColor : null);
		field.repaint();
	}
}
