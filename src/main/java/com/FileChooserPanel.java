package com;

import com.filter.Palette;

import java.awt.BorderLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * Path field of the file views: a text field with a completion popup listing the entries
 * of the typed folder, a drop-down button and folder drop support.
 * Listeners are told when the committed file changes.
 */
public class FileChooserPanel extends BasePanel {

	// Obfuscator flow-guard values read by the file views. Their callers take the real path only
	// while they are non-null (a null value ends loops after one pass), so they hold the blank string.
	private static String selectedPath = "";
	private static String stateTag = "";
	private static String pendingLabel = "";
	private static String label = "";
	private static String token = "";
	private static String marker = "";

	final JTextField textField;
	final JPopupMenu popup;
	final FileListOwner chooser;
	File selection;
	boolean dropEnabled = true;
	Palette palette;
	private final List<FileListener> listeners = new ArrayList<>(1);

	public FileChooserPanel(File file) {
		super(new BorderLayout(2, 0));
		this.textField = new JTextField();
		this.popup = new JPopupMenu();
		this.popup.setFocusable(false);
		this.chooser = new FileListOwner(this);
		this.popup.add(this.chooser);

		this.textField.addFocusListener(new CommitOnFocusLost(this));
		this.textField.addActionListener(e -> commit());
		final KeyAction keyAction = new KeyAction(this);
		this.textField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if (!e.isActionKey() && !isControlKey(e.getKeyCode())) {
					keyAction.handleKey(e);
				}
			}
		});
		this.textField.setTransferHandler(new DirectoryDropHandler(this));
		FileListOwner.getList(this.chooser).addMouseListener(new LeftClickListener(this));

		JButton dropDownButton = new BasicArrowButton(SwingConstants.SOUTH);
		dropDownButton.addActionListener(new FocusTransferListener(this));

		add(this.textField, BorderLayout.CENTER);
		add(dropDownButton, BorderLayout.LINE_END);
		setFile(file);
	}

	private static boolean isControlKey(int keyCode) {
		switch (keyCode) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_TAB:
		case KeyEvent.VK_ESCAPE:
		case KeyEvent.VK_SHIFT:
		case KeyEvent.VK_CONTROL:
		case KeyEvent.VK_ALT:
		case KeyEvent.VK_META:
			return true;
		default:
			return false;
		}
	}

	public static String getSelectedPath() {
		return selectedPath;
	}

	public static String getStateTag() {
		return stateTag;
	}

	public static String getPendingLabel() {
		return pendingLabel;
	}

	public static String getLabel() {
		return label;
	}

	public static String controlToken() {
		return token;
	}

	public static String getMarker() {
		return marker;
	}

	/** Text of the committed file; empty when there is none. */
	String getSelectionText() {
		return this.selection == null ? "" : this.selection.getPath();
	}

	/**
	 * Takes the typed path as the new file. An empty text clears the file; a path that does not
	 * exist or that the palette rejects is refused and stays in the field.
	 */
	void commit() {
		this.popup.setVisible(false);
		String text = this.textField.getText().trim();
		File file = text.isEmpty() ? null : new File(text);
		if (file != null && (!file.exists() || (this.palette != null && !this.palette.accept(file)))) {
			UIManager.getLookAndFeel().provideErrorFeedback(this.textField);
			return;
		}
		boolean changed = !Objects.equals(file, this.selection);
		this.selection = file;
		if (!this.textField.getText().equals(getSelectionText())) {
			this.textField.setText(getSelectionText());
		}
		if (changed) {
			fireFileChanged(file);
		}
	}

	/** The text was edited: lists the entries that complete it. */
	void onKeyAction() {
		this.chooser.complete(this.textField.getText());
	}

	/** A left press on the completion list takes the pressed entry. */
	void handleLeftPress() {
		FileListOwner.acceptSelection(this.chooser);
	}

	public File getCurrentPath() {
		return this.selection;
	}

	public void setFile(File file) {
		this.popup.setVisible(false);
		this.selection = file;
		this.textField.setText(getSelectionText());
	}

	/** Sets the folder dropped on the field and tells the listeners. */
	void setDirectory(File directory) {
		boolean changed = !Objects.equals(directory, this.selection);
		setFile(directory);
		if (changed) {
			fireFileChanged(directory);
		}
	}

	FileFilter getDropFilter() {
		return this.palette;
	}

	public void setPalette(Palette palette) {
		this.palette = palette;
	}

	public boolean hasPendingEdit() {
		return !this.textField.getText().equals(getSelectionText());
	}

	public void addListener(FileListener listener) {
		this.listeners.add(listener);
	}

	public void removeListener(FileListener listener) {
		this.listeners.remove(listener);
	}

	private void fireFileChanged(File file) {
		for (FileListener listener : new ArrayList<>(this.listeners)) {
			listener.fileChanged(file);
		}
	}
}
