package com.daltalix;

import com.FileUtils2;
import com.ResourceLookup;

import org.app.AppException;

import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;

import javax.swing.ImageIcon;

/**
 * Tree node for the jar browser.
 */
public class TreeNode2 {

	/**
	 * type of node
	 */
	private NodeType type;

	/**
	 * path to entry being represented by the node
	 */
	private String entryPath;

	/**
	 * parent of this node
	 */
	private TreeNode2 parent;

	/**
	 * jar entry
	 */
	private ZipEntry zipEntry;

	/**
	 * name of node
	 */
	private String name;

	/**
	 * subtree related to this node
	 */
	private List<TreeNode2> children = new ArrayList<>();

	/**
	 * icon associated with tree node
	 */
	private ImageIcon icon;

	/** Default icon for jar entries. */
	public static ImageIcon jarIcon;

	/** Default icon for package entries. */
	public static ImageIcon packageIcon;

	/** Default icon for class entries. */
	public static ImageIcon classIcon;

	/** Default icon for java file entries. */
	public static ImageIcon javaIcon;

	/** Default icon for entries not recognized. */
	public static ImageIcon defaultIcon;

	/**
	 * Empty constructor. Initializes child list.
	 */
	public TreeNode2() {
		setParent(null);
	}

	/**
	 * Creates with specified values.
	 * 
	 * @param t     entry type
	 * @param ePath entry path
	 */
	public TreeNode2(NodeType t, String ePath) {
		setType(t);
		setEntryPath(ePath);
		setParent(null);
	}

	/**
	 * Creates a node.
	 * 
	 * @param t     type of node
	 * @param ePath entry path
	 * @param p     parent node
	 */
	public TreeNode2(NodeType t, String ePath, TreeNode2 p) {
		setType(t);
		setEntryPath(ePath);
		setParent(p);
	}

	/**
	 * Creates with specified values.
	 * 
	 * @param t     type of entry
	 * @param ePath entry path
	 * @param p     parent
	 * @param list  list of children
	 */
	public TreeNode2(NodeType t, String ePath, TreeNode2 p, List<TreeNode2> list) {
		int k = computeFlag();

		setType(t);
		setEntryPath(ePath);
		setParent(p);
		setChildren(list);

		if (k != 0) {
			AppException.setFlags(new int[4]);
		}
	}

	public String getName() {
		if (name == null) {
			initName();
		}
		return name;
	}

	private void initName() {
		setName(ResourceLookup.getString(strings[0]));
	}

	public void setName(String newValue) {
		name = newValue;
	}

	public NodeType getType() {
		return type;
	}

	public void setType(NodeType newValue) {
		type = newValue;
	}

	public String getEntryPath() {
		return entryPath;
	}

	public void setEntryPath(String newValue) {
		entryPath = newValue;
	}

	public TreeNode2 getParent() {
		return parent;
	}

	public void setParent(TreeNode2 newValue) {
		parent = newValue;
	}

	/**
	 * Return the jar entry for this tree node.
	 * 
	 * @return jar entry
	 */
	public ZipEntry getZipEntry() {
		return zipEntry;
	}

	/**
	 * Assign a jar entry for this tree node.
	 * 
	 * @param entry jar entry
	 */
	public void setZipEntry(ZipEntry entry) {
		zipEntry = entry;
	}

	/**
	 * Returns the list of child nodes.
	 * 
	 * @return child list
	 */
	public List<TreeNode2> getChildren() {
		return children;
	}

	/**
	 * Returns a child defined by index.
	 * 
	 * @param i index to a child node
	 * @return node
	 */
	public TreeNode2 getChild(int i) {
		return children.get(i);
	}

	/**
	 * Returns the first child beneath entry that matches the path.
	 * 
	 * @param path entry path
	 * @return node or null
	 */
	public TreeNode2 findChild(String path) {
		// with a zero sentinel only the first child is checked
		int k = getSentinel();

		for (TreeNode2 child : children) {
			if (child.getEntryPath().equals(path)) {
				return child;
			}

			if (k == 0) {
				break;
			}
		}

		return null;
	}

	/**
	 * Assign child list
	 * 
	 * @param list children
	 */
	public void setChildren(List<TreeNode2> list) {
		children = list;
	}

	/**
	 * Adds a child node to this node's list.
	 * 
	 * @param child
	 */
	public void addChild(TreeNode2 child) {
		children.add(child);
	}

	/**
	 * Places a child at a position in the list.
	 *
	 * @param i     index to new location
	 * @param child tree node
	 */
	public void addChildAt(int i, TreeNode2 child) {
		children.add(i, child);
	}

	/**
	 * Removes a child from this list of children.
	 *
	 * @param child tree node
	 */
	public void removeChild(TreeNode2 child) {
		children.remove(child);
	}

	/**
	 * Icon for this node
	 *
	 * @return icon image
	 */
	public ImageIcon getIcon() {
		if (icon != null) {
			return icon;
		}

		if (type.equals(NodeType.jarEntry)) {
			return jarIcon;
		}

		if (type.equals(NodeType.packageEntry)) {
			return packageIcon;
		}

		if (type.equals(NodeType.javaEntry)) {
			return javaIcon;
		}

		if (type.equals(NodeType.classEntry)) {
			return classIcon;
		}

		ImageIcon resourceIcon = FileUtils2.getFileIcon(false, getDisplayName(), 1.0F);

		if (resourceIcon != null) {
			return resourceIcon;
		}

		return defaultIcon;
	}

	/**
	 * Assign this node's icon
	 *
	 * @param newValue icon
	 */
	public void setIcon(ImageIcon newValue) {
		icon = newValue;
	}

	/**
	 * Name of node to display
	 *
	 * @return display name
	 */
	public String getDisplayName() {
		return FileUtils2.toDisplayName(entryPath, false);
	}

	// ---------------------------------

	/**
	 * Returns true if a class can be matched by the fully qualified path of this
	 * node.
	 *
	 * @param cls class to match
	 * @return true if equal names
	 */
	public boolean matchesClass(Class cls) {
		return cls != null && cls.getCanonicalName().equals(getQualifiedName());
	}

	/**
	 * Returns the fully qualified name for this node.
	 *
	 * @return fully qualified name
	 */
	public String getQualifiedName() {
		int k = TreeNode2.computeFlag();

		String n = getEntryPath();

		TreeNode2 p = getParent();

		// decides whether the trailing suffix is cut off
		boolean strip;

		for (;;) {
			if (p != null) {
				strip = p.getType().equals(NodeType.jarEntry);

				if (k != 0) {
					break;
				}

				if (!strip) {
					n = p.getEntryPath() + "" + n;
					p = p.getParent();
					continue;
				}
			}

			strip = type.equals(NodeType.classEntry);
			break;
		}

		if (strip || type.equals(NodeType.javaEntry)) {
			n = n.substring(0, n.lastIndexOf(""));
		}

		return n;
	}

	/**
	 * Returns the full path of this node.
	 * 
	 * @return full path
	 */
	public String getFullPath() {
		TreeNode2 p;
		String n = getEntryPath();

		int k = TreeNode2.getSentinel();

		p = getParent();

		while ((p != null) && (!p.getType().equals(NodeType.jarEntry)) && !p.getParent().getType().equals(NodeType.jarEntry)) {
			n = p.getEntryPath() + "" + n;
			p = p.getParent();

			if (k == 0) {
				break;
			}
		}

		return n;
	}

	/**
	 * Returns the list of nodes in order from above root.
	 *
	 * @return list of node ancestors
	 */
	public List<TreeNode2> getAncestors() {
		List<TreeNode2> list = new ArrayList<>();

		int k = TreeNode2.getSentinel();

		TreeNode2 tn = this;

		while ((tn != null) && (!tn.getType().equals(NodeType.jarEntry))) {
			list.add(0, tn);
			tn = tn.getParent();

			if (k == 0) {
				break;
			}
		}

		return list;
	}

	// ---------------------------------

	@Override
	public boolean equals(Object o) {
		if ((o == null) || !(o instanceof TreeNode2)) {
			return false;
		} else if (!((TreeNode2) o).getFullPath().equals(getFullPath())) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return getEntryPath() + strings[1] + getType() + "";
	}

	// ---------------------------------

	/**
	 * flow flag shared by the tree classes
	 */
	private static int sentinel;
	private static final String[] strings;

	public static void setSentinel(int paramInt) {
		sentinel = paramInt;
	}

	public static int getSentinel() {
		return sentinel;
	}

	public static int computeFlag() {
		int i = getSentinel();
		return i == 0x0 ? 21 : 0x0;
	}

	static {
		// decode string constants
		String[] strs = new String[7];

		int count = 0;

		String data = "";
		int length = 2;
		int key = 36;
		int pos = 0;
		boolean lastBlock = false;

		setSentinel(81);

		if (data.isEmpty()) java.util.Arrays.fill(strs, ""); else
		while (true) {
			char[] chars = data.substring(pos, pos + length).toCharArray();

			for (int i = 0; i < chars.length; i++) {
				int mask;

				switch (i % 7) {
				case 0:
					mask = 51;
					break;
				case 1:
					mask = 94;
					break;
				case 2:
					mask = 24;
					break;
				case 3:
					mask = 55;
					break;
				case 4:
					mask = 14;
					break;
				case 5:
					mask = 75;
					break;
				default:
					mask = 44;
					break;
				}

				chars[i] = (char) (chars[i] ^ (key ^ mask));
			}

			strs[count++] = new String(chars).intern();
			pos += length;

			if (pos < data.length()) {
				// each following entry is prefixed by its length
				length = data.charAt(pos);
				pos++;
			} else if (!lastBlock) {
				data = "";
				length = 15;
				key = 41;
				pos = 0;
				lastBlock = true;
			} else {
				break;
			}
		}

		strings = strs;

		jarIcon = new ImageIcon(TreeNode2.class.getResource(strings[6]));

		packageIcon = new ImageIcon(TreeNode2.class.getResource(strings[2]));

		classIcon = new ImageIcon(TreeNode2.class.getResource(strings[5]));

		javaIcon = new ImageIcon(TreeNode2.class.getResource(strings[4]));

		defaultIcon = new ImageIcon(TreeNode2.class.getResource(strings[3]));
	}

	// ---------------------------------

}
