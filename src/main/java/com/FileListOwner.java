package com;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Completion list of a {@link FileChooserPanel}: shown in the panel's popup, it lists the
 * entries of the typed folder whose names start with the typed name.
 */
class FileListOwner extends JScrollPane {
	final FileChooserPanel chooser;
	private final DefaultListModel<File> model = new DefaultListModel<>();
	private final JList<File> list = new JList<>(this.model);

	FileListOwner(FileChooserPanel chooser) {
		this.chooser = chooser;
		this.list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.list.setFocusable(false);
		this.list.setVisibleRowCount(8);
		setViewportView(this.list);
		setFocusable(false);
		getVerticalScrollBar().setFocusable(false);
		chooser.textField.addKeyListener(new ListKeyHandler(this));
	}

	static JList<File> getList(FileListOwner owner) {
		return owner.list;
	}

	/** Puts the selected entry into the field and commits it. */
	static void acceptSelection(FileListOwner owner) {
		File file = owner.list.getSelectedValue();
		if (file != null) {
			owner.chooser.textField.setText(file.getPath());
			owner.chooser.commit();
		}
	}

	/** Steps into a folder: the field shows its path and the list its entries. */
	static void openFile(FileListOwner owner, File file) {
		if (file != null && file.isDirectory()) {
			String text = file.getPath();
			if (!text.endsWith(File.separator)) {
				text += File.separator;
			}
			owner.chooser.textField.setText(text);
			owner.complete(text);
		}
	}

	/** Lists the entries beside {@code file} and selects it; the roots when there is no file. */
	void select(File file) {
		File parent = file == null ? null : file.getParentFile();
		if (parent == null) {
			fill(File.listRoots(), "", true);
		} else {
			fill(parent.listFiles(), "", false);
		}
		if (file != null) {
			this.list.setSelectedValue(file, true);
		}
	}

	/** Lists the entries that complete the typed text. */
	void complete(String text) {
		if (text.isEmpty()) {
			fill(File.listRoots(), "", true);
			return;
		}
		File typed = new File(text);
		if (text.endsWith(File.separator) && typed.isDirectory()) {
			fill(typed.listFiles(), "", false);
			return;
		}
		File parent = typed.getParentFile();
		if (parent == null) {
			fill(File.listRoots(), text, true);
		} else {
			fill(parent.listFiles(), typed.getName(), false);
		}
	}

	private void fill(File[] files, String prefix, boolean matchPath) {
		this.model.clear();
		if (files != null) {
			String start = prefix.toLowerCase(Locale.ROOT);
			File[] sorted = files.clone();
			Arrays.sort(sorted);
			for (File file : sorted) {
				String name = matchPath ? file.getPath() : file.getName();
				if (name.toLowerCase(Locale.ROOT).startsWith(start)
						&& (this.chooser.palette == null || this.chooser.palette.accept(file))) {
					this.model.addElement(file);
				}
			}
		}
		this.list.clearSelection();
		if (this.model.isEmpty() || !this.chooser.textField.isShowing()) {
			this.chooser.popup.setVisible(false);
			return;
		}
		this.list.setVisibleRowCount(Math.min(8, this.model.getSize()));
		setPreferredSize(null);
		java.awt.Dimension size = getPreferredSize();
		size.width = Math.max(size.width, this.chooser.textField.getWidth());
		setPreferredSize(size);
		this.chooser.popup.pack();
		if (!this.chooser.popup.isVisible()) {
			this.chooser.popup.show(this.chooser.textField, 0, this.chooser.textField.getHeight());
		}
		this.list.ensureIndexIsVisible(0);
	}
}
