package com;

import com.filter.Palette;

import java.awt.BorderLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.event.TreeSelectionListener;

public class RegistryEntry extends BasePanel {
	protected static final ImageIcon upIcon;
	protected static final ImageIcon homeIcon;
	protected static final ImageIcon newFolderIcon;
	protected static final ImageIcon refreshIcon;
	protected static final ImageIcon deleteIcon;
	protected List<FileListener> listeners = new ArrayList<>(1);
	protected File currentFile = FileUtils2.listRoots()[0];
	protected Palette filter;
	protected ActionButton upButton;
	protected ActionButton homeButton;
	protected ActionButton copyButton;
	protected ActionButton newFolderButton;
	protected ActionButton deleteButton;
	protected FileChooserPanel pathField;
	protected FileLoader folderTree;
	protected TreeSelectionListener selectionListener;
	private static final String[] strings;

	public RegistryEntry() {
		super();
		this.filter = RenderDefaults.andOp;
		this.setOpaque(true);
		ToolBar toolBar = new ToolBar(0);
		toolBar.setDocking(ToolBarPosition.attached);
		toolBar.setFloatable(false);
		this.upButton = new ActionButton(upIcon);
		this.upButton.setLabel(strings[5], new Object[0]);
		this.upButton.attach(this, BubbleStyles.up).setPosition(BubbleCallback.down);
		this.upButton.setFlat(true);
		this.upButton.addActionListener(new UpAction(this));
		toolBar.add(this.upButton);
		this.homeButton = new ActionButton(homeIcon);
		this.homeButton.setLabel(strings[3], new Object[0]);
		this.homeButton.attach(this, BubbleStyles.home).setPosition(BubbleCallback.trailing);
		this.homeButton.setFlat(true);
		this.homeButton.addActionListener(new HomeAction(this));
		toolBar.add(this.homeButton);
		toolBar.addSeparator();
		Iterator driveIterator = Frame4.drives.getAll().iterator();

		while(driveIterator.hasNext()) {
			File drive = (File)driveIterator.next();
			ActionButton driveButton = new ActionButton(FileUtils2.iconFor(drive));
			Ticker.showBubble(driveButton, FileUtils2.displayNameOf(drive));
			driveButton.setFlat(true);
			driveButton.addActionListener(new FileOpenAction(this, drive));
			toolBar.add(driveButton);
		}

		this.newFolderButton = new ActionButton(refreshIcon);
		this.newFolderButton.setLabel(strings[9], new Object[0]);
		this.newFolderButton.attach(this, BubbleStyles.newFolder).setPosition(BubbleCallback.leading);
		this.newFolderButton.setFlat(true);
		this.newFolderButton.addActionListener(new CreateFolderAction(this));
		toolBar.add(this.newFolderButton, strings[14]);
		this.copyButton = new ActionButton(newFolderIcon);
		this.copyButton.setLabel(strings[6], new Object[0]);
		this.copyButton.attach(this, BubbleStyles.copy).setPosition(BubbleCallback.down);
		this.copyButton.setFlat(true);
		this.copyButton.addActionListener(new NewFolderAction(this));
		toolBar.add(this.copyButton, strings[4]);
		this.deleteButton = new ActionButton(deleteIcon);
		this.deleteButton.setLabel(strings[10], new Object[0]);
		this.deleteButton.attach(this, BubbleStyles.delete).setPosition(BubbleCallback.down);
		this.deleteButton.setFlat(true);
		this.deleteButton.addActionListener(new DeleteAction(this));
		toolBar.add(this.deleteButton, strings[4]);
		this.pathField = new FileChooserPanel(this.currentFile);
		this.pathField.setPalette(this.filter);
		this.pathField.setClickHandler(new ButtonClickHandler(this));
		this.folderTree = new FileLoader(Frame4.drives);
		this.folderTree.setVisibleRowCount(15);
		this.folderTree.setPalette(this.filter);
		this.folderTree.select(this.currentFile, true);
		this.folderTree.setSelectionMode(1);
		this.folderTree.setEditable(true);
		this.selectionListener = new TreeSelectionHandler(this);
		this.folderTree.addTreeSelectionListener(this.selectionListener);
		this.folderTree.addTreeSelectionListener(new SelectionRefresher(this));
		Viewport treeScroll = new Viewport(this.folderTree);
		treeScroll.setPreferredWidth(400);
		this.setLayout(new BorderLayout(0, 3));
		this.add(toolBar, strings[15]);
		BasePanel contentPanel = new BasePanel(new BorderLayout(0, 1));
		contentPanel.setInsets(0, 3, 2, 3);
		contentPanel.add(this.pathField, strings[2]);
		contentPanel.add(treeScroll, strings[0]);
		this.add(contentPanel, strings[8]);
		this.navigateTo((File)null, true, true);
		this.updateButtons();
	}

	protected void updateButtons() {
		File selected = this.folderTree.getSelectedFile();
		this.upButton.setEnabled(selected != null && selected.getParentFile() != null);
		this.copyButton.setEnabled(selected != null && selected.canWrite());
		this.deleteButton.setEnabled(selected != null && selected.getParentFile() != null && selected.canWrite());
	}

	protected void navigateTo(File file, boolean updatePath, boolean updateTree) {
		this.currentFile = file;
		if (updatePath) {
			this.pathField.setFile(file);
		}

		if (updateTree) {
			if (file != null) {
				this.folderTree.load(file, false, true, new Tracker2(this, file));
			} else {
				this.folderTree.clearSelection();
				this.folderTree.reload();
			}
		}

		this.notifyFileChanged(this.currentFile);
	}

	public Palette getFilter() {
		return this.filter;
	}

	public void setFilter(Palette filter) {
		this.filter = filter;
		this.folderTree.setPalette(filter);
	}

	public File getCurrentFile() {
		return this.currentFile;
	}

	public void setCurrentFile(File file) {
		this.navigateTo(file, true, true);
	}

	public boolean canNavigate() {
		if (this.folderTree.isEditing()) {
			return false;
		} else {
			return !this.pathField.hasPendingEdit();
		}
	}

	public void addListener(FileListener listener) {
		this.listeners.add(listener);
	}

	public void removeListener(FileListener listener) {
		this.listeners.remove(listener);
	}

	protected void notifyFileChanged(File file) {
		Iterator iterator = CollectionUtil.copy(this.listeners).iterator();

		while(iterator.hasNext()) {
			FileListener listener = (FileListener)iterator.next();
			listener.fileChanged(file);
		}

	}

	static {
		// Decodes the class's packed string table.
		String[] decoded = new String[16];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char partLength = '\u0006';
		int key = 9;
		boolean lastBlock = false;
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + partLength).toCharArray();
			for (int index = 0; index < chars.length; index++) {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 86;
					break;
				case 1:
					mask = 62;
					break;
				case 2:
					mask = 7;
					break;
				case 3:
					mask = 106;
					break;
				case 4:
					mask = 51;
					break;
				case 5:
					mask = 109;
					break;
				default:
					mask = 110;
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
			partLength = '\u0003';
			pos = -1;
			key = 46;
			lastBlock = true;
		}
		strings = decoded;
		upIcon = new ImageIcon(RegistryEntry.class.getResource(strings[12]));
		homeIcon = new ImageIcon(RegistryEntry.class.getResource(strings[13]));
		newFolderIcon = new ImageIcon(RegistryEntry.class.getResource(strings[7]));
		refreshIcon = new ImageIcon(RegistryEntry.class.getResource(strings[1]));
		deleteIcon = new ImageIcon(RegistryEntry.class.getResource(strings[11]));
	}
}
