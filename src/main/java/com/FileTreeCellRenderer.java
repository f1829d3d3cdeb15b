/*
 * Renders a file tree node with a thumbnail icon, overlaid when the node failed. It picks the text
 * in this order: the node's own label, the display name, the file name, then the file info text.
 */
package com;

import com.milerix.FilteredPaintPanel;

import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JTree;

public class FileTreeCellRenderer extends TreeIconRenderer {
	public FileTreeCellRenderer() {
	}
	
	@Override
	public FilteredPaintPanel getTreeCellRendererComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean isLeaf, int row,
	        boolean hasFocus) {
		// When the current label is null, the first text source that applies returns at once.
		// Otherwise each later source overwrites the text.
		String activePath = LoadableTreeNode.getCurrentLabel();
		super.getTreeCellRendererComponent(tree, value, isSelected, expanded, isLeaf, row, hasFocus);
		FileTreeNode node = (FileTreeNode) value;
		File file = node.getFile();
		// A loading node keeps whatever icon the superclass call set.
		if (!node.isLoading()) {
			ImageIcon icon = (file != null) ? FileUtils2.getThumbnail(file, false) : null;
			setIcon(node.isFailed() ? withOverlay(icon) : icon);
		}
		if (node.getLabel() != null) {
			this.setText(node.getLabel());
			if (activePath == null) {
				return this;
			}
		}
		if (file != null) {
			String str = FileUtils2.getDisplayName(file);
			// A null or blank display name, such as all spaces, falls through to the plain file
			// name.
			if (str != null && !str.trim().equals("")) {
				setText(str);
				if (activePath == null) {
					return this;
				}
			}
			str = file.getName();
			if (!str.trim().equals("")) {
				setText((str != null) ? str : "");
				if (activePath == null) {
					return this;
				}
			}
			setText(FileUtils2.getFileInfo(file, (String) null).getText());
		}
		return this;
	}
}
