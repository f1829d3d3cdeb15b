package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Key listener which provides type-ahead search capability for a given JTree.
 */
class TypeAheadKeyListener implements KeyListener
{
	/** Reference to the owner tree. */
	final TreeView tree;

	/**
	 * Ctor.
	 * @param tree Reference to the owner tree
	 */
	TypeAheadKeyListener(TreeView tree)
	{
		this.tree = tree;
	}

	/** @see KeyListener#keyTyped */
	public void keyTyped(KeyEvent e) { }
	/** @see KeyListener#keyPressed */
	public void keyPressed(KeyEvent e)
	{
		boolean found = false;
		// ignore if modifier keys have been pressed
		if (e.getModifiers()>0) { return; }
		String search = e.getKeyChar()+"";
		search = search.toLowerCase();
		// check search term is only one char
		if (search.length()!=1) { return; }
		// find first matching node after current selection
		int start = tree.getMinSelectionRow() + 1;
		int nodes = tree.getRowCount();
		int pos;
		for(pos=start;(pos < nodes);pos++)
		{
			Object userObject = tree.getNodeForRow(pos).getUserObject();
			String filename = "";
			if (userObject.getClass().equals(FileEntry2.class))
			{
				filename = ((FileEntry2) userObject).getFileName();
			}
			else if (userObject.getClass().equals(LabelEntry.class))
			{
				filename = ((LabelEntry) userObject).getLabel();
			}
			filename = filename.toLowerCase();
			if (filename.startsWith(search))
			{
				tree.setSelectionRow(pos);
				tree.scrollRowToVisible(pos);
				found = true;
				break;
			}
		}
		// if no matching node, search from top
		if (!found)
		{
			for(pos=0;(pos < nodes);pos++)
			{
				Object userObject = tree.getNodeForRow(pos).getUserObject();
				String filename = "";
				if (userObject.getClass().equals(FileEntry2.class))
				{
					filename = ((FileEntry2) userObject).getFileName();
				}
				else if (userObject.getClass().equals(LabelEntry.class))
				{
					filename = ((LabelEntry) userObject).getLabel();
				}
				filename = filename.toLowerCase();
				if (filename.startsWith(search))
				{
					tree.setSelectionRow(pos);
					tree.scrollRowToVisible(pos);
					found = true;
					break;
				}
			}
		}
	}
	/** @see KeyListener#keyReleased */
	public void keyReleased(KeyEvent e) { }
}
