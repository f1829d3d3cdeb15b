package com;

import com.filter.Palette;
import com.nordenor.FileChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;

public class FileListPanel extends BasePanel {
	public static final ImageIcon icon;
	private final List<SelectionChangeListener> changeListeners;
	private final List<File> selectedFiles;
	protected boolean multiSelect;
	private boolean showFiles;
	private boolean showDirectories;
	private boolean showSpecial;
	private boolean allowDrop;
	private boolean chooserEnabled;
	private boolean autoSelect;
	private FileChooser fileChooser;
	private final BasePanel listPanel;
	private final Viewport scrollPane;
	private ActionButton approveButton;
	private static final String[] strings;

	public FileListPanel() {
		this((Window)null);
	}

	public FileListPanel(Window window) {
		this(window, true);
	}

	public FileListPanel(boolean chooserEnabled) {
		this((Window)null, chooserEnabled);
	}

	public FileListPanel(Window window, boolean chooserEnabled) {
		super(true);
		this.changeListeners = new ArrayList(1);
		this.selectedFiles = new ArrayList();
		this.multiSelect = false;
		this.showFiles = true;
		this.showDirectories = true;
		this.showSpecial = true;
		this.allowDrop = false;
		this.chooserEnabled = true;
		this.autoSelect = true;
		this.fileChooser = null;
		this.chooserEnabled = chooserEnabled;
		this.setOpaque(false);
		this.setLayout(new BorderLayout(0, 0));
		this.setFixedSize(false);
		this.setWrapping(true);
		this.setGap(-1);
		this.setBackground(Color.WHITE);
		this.listPanel = new BasePanel();
		this.listPanel.setOpaque(false);
		this.setTransferHandler(new FileListTransferHandler(this));
		this.listPanel.addMouseWheelListener(new ListMouseWheelListener(this));
		this.scrollPane = new PreferredHeightWrapper(this, this.listPanel, false);
		this.scrollPane.setHorizontalScrollBarPolicy(31);
		this.scrollPane.setVerticalScrollBarPolicy(21);
		this.scrollPane.setScrollUnit(1);
		this.scrollPane.setOpaque(false);
		this.scrollPane.getViewport().setOpaque(false);
		this.add(this.scrollPane, strings[1]);
		if (this.chooserEnabled) {
			this.fileChooser = new FileChooser();
			this.fileChooser.setMultiSelectionEnabled(this.multiSelect);
			this.fileChooser.addActionListener(new FileChooserActionListener(this));
			this.approveButton = new ActionButton(strings[3]);
			this.approveButton.setIcon(this.getButtonIcon());
			this.approveButton.setBorderWidth(Theme.borderWidth);
			this.approveButton.setFocusable(false);
			this.approveButton.setContentAreaFilled(false);
			this.approveButton.setRolloverEnabled(true);
			this.approveButton.setFocusPainted(false);
			this.approveButton.setAlignment(0);
			this.approveButton.addActionListener(new FileChooserAction(this, window));
			this.listPanel.addMouseListener(new ListMouseListener(this));
			this.add(this.approveButton, strings[2]);
		}

		this.updateLayout();
	}

	private void updateLayout() {
		this.listPanel.setLayout(new FlowLayoutConfig(0, !this.multiSelect));
	}

	public FileChooser getFileChooser() {
		return this.fileChooser;
	}

	public ActionButton getApproveButton() {
		return this.approveButton;
	}

	public boolean isChooserEnabled() {
		return this.chooserEnabled;
	}

	public boolean isMultiSelect() {
		return this.multiSelect;
	}

	public void setMultiSelect(boolean multiSelect) {
		this.multiSelect = multiSelect;
		if (this.fileChooser != null) {
			this.fileChooser.setMultiSelectionEnabled(multiSelect);
		}

		this.updateLayout();
	}

	public boolean isAutoSelect() {
		return this.autoSelect;
	}

	public void setAutoSelect(boolean autoSelect) {
		this.autoSelect = autoSelect;
	}

	public boolean isShowFiles() {
		return this.showFiles;
	}

	public void setShowFiles(boolean showFiles) {
		this.showFiles = showFiles;
		this.rebuildList();
	}

	public boolean isShowDirectories() {
		return this.showDirectories;
	}

	public void setShowDirectories(boolean showDirectories) {
		this.showDirectories = showDirectories;
		this.rebuildList();
	}

	public boolean isShowSpecial() {
		return this.showSpecial;
	}

	public void setShowSpecial(boolean showSpecial) {
		this.showSpecial = showSpecial;
		this.rebuildList();
	}

	public boolean isAllowDrop() {
		return this.allowDrop;
	}

	public void setAllowDrop(boolean allowDrop) {
		this.allowDrop = allowDrop;
		this.rebuildList();
	}

	public List<File> getSelectedFiles() {
		return this.selectedFiles;
	}

	public void setSelectedFile(File file) {
		this.selectedFiles.clear();
		if (file != null && FileUtils2.accepts(file, this.getFileFilters())) {
			this.selectedFiles.add(file);
		}

		this.rebuildList();
		this.fireSelectionChanged(this.selectedFiles);
	}

	public void setSelectedFiles(List<File> files) {
		this.selectedFiles.clear();
		if (files != null && files.size() > 0) {
			if (this.multiSelect) {
				Iterator iterator = files.iterator();

				while(iterator.hasNext()) {
					File file = (File)iterator.next();
					if (FileUtils2.accepts(file, this.getFileFilters())) {
						this.selectedFiles.add(file);
					}

				}

				this.rebuildList();
				this.fireSelectionChanged(this.selectedFiles);
				return;
			}

			// Single selection keeps only the first accepted file.
			Iterator iterator = files.iterator();

			while(iterator.hasNext()) {
				File file = (File)iterator.next();
				if (FileUtils2.accepts(file, this.getFileFilters())) {
					this.selectedFiles.add(file);
					break;
				}
			}
		}

		this.rebuildList();
		this.fireSelectionChanged(this.selectedFiles);
	}

	public void clearSelection() {
		this.setSelectedFiles((List)null);
	}

	private void rebuildList() {
		this.listPanel.removeAll();
		Iterator iterator = this.selectedFiles.iterator();

		while(iterator.hasNext()) {
			File file = (File)iterator.next();
			ToggleField fileField = new ToggleField(this, file);
			fileField.applyComponentOrientation(this.getComponentOrientation());
			this.listPanel.add(fileField);
		}

		this.revalidate();
		this.repaint();
	}

	private List<Palette> getFileFilters() {
		return this.fileChooser == null ? null : this.fileChooser.getFilters();
	}

	public void addChangeListener(SelectionChangeListener listener) {
		this.changeListeners.add(listener);
	}

	public void removeChangeListener(SelectionChangeListener listener) {
		this.changeListeners.remove(listener);
	}

	private void fireSelectionChanged(List<File> files) {
		Iterator iterator = CollectionUtil.copy(this.changeListeners).iterator();

		while(iterator.hasNext()) {
			SelectionChangeListener listener = (SelectionChangeListener)iterator.next();
			listener.selectionChanged(files);
		}

	}

	static boolean autoSelectOf(FileListPanel panel) {
		return panel.autoSelect;
	}

	static BasePanel listPanelOf(FileListPanel panel) {
		return panel.listPanel;
	}

	static FileChooser fileChooserOf(FileListPanel panel) {
		return panel.fileChooser;
	}

	static ActionButton approveButtonOf(FileListPanel panel) {
		return panel.approveButton;
	}

	static boolean allowDropOf(FileListPanel panel) {
		return panel.allowDrop;
	}

	static boolean showFilesOf(FileListPanel panel) {
		return panel.showFiles;
	}

	static boolean showSpecialOf(FileListPanel panel) {
		return panel.showDirectories;
	}

	static boolean showDirectoriesOf(FileListPanel panel) {
		return panel.showSpecial;
	}

	static List selectedFilesOf(FileListPanel panel) {
		return panel.selectedFiles;
	}

	static void fireSelectionChangedOf(FileListPanel panel, List files) {
		panel.fireSelectionChanged(files);
	}

	static Viewport scrollPaneOf(FileListPanel panel) {
		return panel.scrollPane;
	}

	static {
		// Decodes the class's packed string table.
		String[] decoded = new String[4];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char partLength = '\u000f';
		int key = 83;
		boolean lastBlock = false;
		int pos = -1;
		if (packed.isEmpty()) java.util.Arrays.fill(decoded, ""); else
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + partLength).toCharArray();
			for (int index = 0; index < chars.length; index++) {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 60;
					break;
				case 1:
					mask = 117;
					break;
				case 2:
					mask = 37;
					break;
				case 3:
					mask = 3;
					break;
				case 4:
					mask = 60;
					break;
				case 5:
					mask = 115;
					break;
				default:
					mask = 123;
					break;
				}
				chars[index] = (char)(chars[index] ^ (key ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			if ((pos += partLength) < packedLength) {
				partLength = packed.charAt(pos);
				continue;
			}
			if (lastBlock) {
				break;
			}
			packed = "";
			packedLength = "".length();
			partLength = '\u0005';
			pos = -1;
			key = 12;
			lastBlock = true;
		}
		strings = decoded;
		icon = new ImageIcon(FileListPanel.class.getResource(strings[0]));
	}
}
