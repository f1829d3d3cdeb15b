package unnamed;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class TreeNodePopupMenu extends JPopupMenu {
    private static final long serialVersionUID = 3700154994159897904L;
    TreeView owner;
	TreePath path;
	FileNode entry;
	DefaultMutableTreeNode treeNode;
	private static final String[] strings;

	// Decodes the two packed string tables
	static {
		String[] decoded = new String[10];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		char chunkLength = '\u0004';
		int offset = -1;
		int seed = 125;
		boolean secondPack = false;
		while (true) {
			offset++;
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int key;
				switch (pos % 7) {
					case 0:
						key = 22;
						break;
					case 1:
						key = 97;
						break;
					case 2:
						key = 95;
						break;
					case 3:
						key = 103;
						break;
					case 4:
						key = 116;
						break;
					case 5:
						key = 92;
						break;
					default:
						key = 11;
						break;
				}
				chars[pos] = (char) (chars[pos] ^ (seed ^ key));
			}
			decoded[count++] = new String(chars).intern();
			if ((offset += chunkLength) < packedLength) {
				chunkLength = packed.charAt(offset);
				continue;
			}
			if (secondPack) {
				break;
			}
			packed = "";
			packedLength = packed.length();
			chunkLength = '\u0002';
			offset = -1;
			seed = 24;
			secondPack = true;
		}
		strings = decoded;
	}

	public TreeNodePopupMenu(TreeView owner, TreePath treePath, FileNode entry, DefaultMutableTreeNode treeNode) { 
		this.path = treePath;
		this.owner = owner;
		this.entry = entry;
		this.treeNode = treeNode;
		if (treePath!= null) {			
			DefaultMutableTreeNode treeNode2 = (DefaultMutableTreeNode) treePath
					.getLastPathComponent();
			if (treeNode2.getUserObject().getClass().equals(FileNode.class)) {
				 FileNode userObject = (FileNode) treeNode2.getUserObject(); 
  			} 
		}
		buildMenu();
	}

	private void buildMenu() {
		JMenuItem menuItem_4 = new JMenuItem(strings[2]);
		menuItem_4.setEnabled((entry != null));

		menuItem_4.addActionListener(new ExpandAction(this));
		add(menuItem_4);

		addSeparator();

		JMenuItem menuItem_5 = new JMenuItem(strings[9]);
		menuItem_5.setEnabled(entry != null);
		menuItem_5.addActionListener(new RefreshAction2(this));
		add(menuItem_5);

		JMenuItem menuItem_6 = new JMenuItem(strings[4]);
		menuItem_6.setEnabled((entry != null));

		menuItem_6.addActionListener(new CollapseAction(this));
		add(menuItem_6);

		JMenuItem menuItem_7 = new JMenuItem(strings[3]);
		menuItem_7.setEnabled(entry != null && !entry.isAnalyzed());

		menuItem_7.addActionListener(new ConfirmAction(this));
	  	add(menuItem_7);
	  	
	  	JMenuItem menuItem_74 = new JMenuItem(strings[1]);
		menuItem_74.setEnabled(entry != null && !entry.isAnalyzed());

		menuItem_74.addActionListener(new ConfirmActionListener(this));
	  	add(menuItem_74);
	  	
  	    // an entry with an empty name cannot be collapsed or analyzed
  	  	if (entry!=null && entry.getName().equals("")) {  
  	  		menuItem_7.setEnabled(false);
  	  		menuItem_74.setEnabled(false);
  	  		menuItem_6.setEnabled(false); 
  	  	}

		addSeparator();

		JMenuItem menuItem_2 = new JMenuItem(strings[0]);
		add(menuItem_2);
		menuItem_2.addActionListener(new DirectoryOpenListener(this));
		
		addSeparator();

	 	JMenuItem menuItem_8 = new JMenuItem(strings[8]);
	 	
	 	menuItem_8.setEnabled(true);
		menuItem_8.addActionListener(new OwnerActionListener5(this));

		add(menuItem_8);

	    JMenuItem menuItem_3 = new JMenuItem(strings[5]);
		
		menuItem_3.setEnabled(true);
		menuItem_3.addActionListener(new MenuItemListener(this, menuItem_3));

		add(menuItem_3);
	    
	    addSeparator();

		// built but not added to the menu
		JMenuItem mntmExpand = new JMenuItem(strings[7]);
		mntmExpand.setEnabled((entry != null));

		mntmExpand.addActionListener(new DispatchActionListener(this));

		JMenuItem mntmCloseDir = new JMenuItem(strings[6]);
		mntmCloseDir.setEnabled((entry != null));

		mntmCloseDir.addActionListener(new CloseAction(this));
		add(mntmCloseDir);
	}

}
