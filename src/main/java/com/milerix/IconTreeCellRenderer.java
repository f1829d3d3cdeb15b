package com.milerix;

import com.ResourceLookup;
import com.ImageFactory;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.plaf.TreeUI;
import javax.swing.tree.TreeCellRenderer;

/**
 * Tree cell renderer that picks an icon per kind of node. When the tree is
 * disabled, the icon is looked up through the ImageFactory.
 */
public class IconTreeCellRenderer extends FilteredPaintPanel implements
		TreeCellRenderer {
	protected String iconDirectory;

	protected ImageIcon rootIcon;

	protected ImageIcon leafIcon;

	protected ImageIcon folderIcon;

	protected ImageIcon selectedIcon;

	private static final String[] keys2;

	// Decodes the packed string table
	static {
		String[] decoded = new String[12];
		int count = 0;
		String packed = "";
		int partLength = 19;
		int key = 122;
		boolean secondPart = false;
		int pos = 0;
		while (true) {
			char[] chars = packed.substring(pos, pos + partLength).toCharArray();
			for (int index = 0; index < chars.length; index++) {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 112;
						break;
					case 1:
						mask = 15;
						break;
					case 2:
						mask = 46;
						break;
					case 3:
						mask = 105;
						break;
					case 4:
						mask = 9;
						break;
					case 5:
						mask = 15;
						break;
					default:
						mask = 14;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			pos += partLength;
			if (pos < packed.length()) {
				partLength = packed.charAt(pos);
				pos++;
			} else if (!secondPart) {
				secondPart = true;
				packed = "";
				partLength = 17;
				key = 100;
				pos = 0;
			} else {
				break;
			}
		}
		keys2 = decoded;
	}

	public IconTreeCellRenderer() {
		this.rootIcon = ExtendedTreeUI.defaultRootIcon;
		this.leafIcon = ExtendedTreeUI.defaultLeafIcon;
		this.folderIcon = ExtendedTreeUI.defaultFolderIcon;
		this.selectedIcon = ExtendedTreeUI.defaultSelectedIcon;

		this.initIconDirectory();
		setName(keys2[10]);
		setForeground(UIManager.getColor(keys2[0]));
	}

	private void initIconDirectory() {
		iconDirectory = ResourceLookup.lookup(keys2[11]);
	}

	public FilteredPaintPanel getTreeCellRendererComponent(JTree tree,
			Object value, boolean isSelected, boolean isExpanded, boolean isLeaf,
			int row, boolean hasFocus) {

		boolean enabled = tree.isEnabled();
		this.setFont(tree.getFont());
		this.setEnabled(enabled);

		ImageIcon stockIcon = isLeaf ? selectedIcon :
			tree.getModel().getRoot() == value ? rootIcon : isExpanded ? leafIcon : folderIcon;

        // A disabled tree gets its icon through the ImageFactory
        if (enabled)
            setIcon( stockIcon );
        else
            setIcon(ImageFactory.getDisabledIcon(iconPath(isLeaf ? keys2[7] : tree.getModel().getRoot() == value ? keys2[9] : isExpanded ? keys2[8] : keys2[3]), stockIcon ));

		this.setText(tree.convertValueToText(value, isSelected, isExpanded,
				isLeaf, row, hasFocus));
		int inset =
	        (tree.getUI() instanceof ExtendedTreeUI) ?
                ((ExtendedTreeUI) tree.getUI()).getAnchorPosition() :
                    TreeStyle.anchorPosition;

		int startOffset = inset + 2;
		setMargins(startOffset, startOffset, startOffset, startOffset + 2);
		setComponentOrientation(tree.getComponentOrientation());
		return this;
	}

	private String iconPath(String name) {
		return keys2[1] + iconDirectory + "" + name;
	}

	public Icon getRootIcon() {
		return this.rootIcon;
	}

	public void setRootIcon(Icon icon) {
		this.rootIcon = icon != null ? ImageFactory.toImageIcon(icon) : null;
		ImageFactory.removeCached(iconPath(keys2[2]));
	}

	public Icon getLeafIcon() {
		return this.leafIcon;
	}

	public void setLeafIcon(Icon icon) {
		leafIcon = icon != null ? ImageFactory.toImageIcon(icon) : null;
		ImageFactory.removeCached(iconPath(keys2[5]));
	}

	public Icon getFolderIcon() {
		return this.folderIcon;
	}

	public void setFolderIcon(Icon icon) {
		folderIcon = icon != null ? ImageFactory.toImageIcon(icon)
				: null;
		ImageFactory.removeCached(iconPath(keys2[4]));
	}

	public Icon getSelectedIcon() {
		return selectedIcon;
	}

	public void setSelectedIcon(Icon icon) {
		selectedIcon = icon != null ? ImageFactory.toImageIcon(icon)
				: null;
		ImageFactory.removeCached(iconPath(keys2[6]));
	}

}
