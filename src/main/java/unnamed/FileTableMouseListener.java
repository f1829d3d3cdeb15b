/*
 * Handles a left double click in the selection dialog's table. In non-default modes, a selected
 * row that is an existing file or a valid folder becomes the dialog's caption, and the dialog
 * closes with the apply code. collectSelection runs in default mode, and in other modes only when
 * a current root exists.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

class FileTableMouseListener implements MouseListener
{
	final int mode;
	final ItemSelectionDialog dialog;

	FileTableMouseListener(ItemSelectionDialog dialog, int mode)
	{
		this.dialog = dialog;
		this.mode = mode;
	}

	public void mouseClicked(MouseEvent e)
	{
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	public void mouseExited(MouseEvent e)
	{
	}

	public void mousePressed(MouseEvent e)
	{
	}

	public void mouseReleased(MouseEvent e)
	{
		String root = SessionPanel2.getCurrentRoot();
		// Button 1 is the left button, and only the release of a second click counts.
		if(e.getClickCount() == 2 && e.getButton() == 1)
		{
			if(mode != ItemSelectionDialog.modeDefault)
			{
				int nRow = dialog.table.getSelectedRow();
				if(nRow > -1)
				{
					Object obj = dialog.table.getRowObject(nRow);
					// The class is compared exactly, so subclasses of FileEntry2 or FileNode do
					// not match.
					if(obj.getClass().equals(FileEntry2.class))
					{
						String filename = ((FileEntry2)dialog.table.getRowObject(nRow)).getAbsolutePath();
						if((new File(filename)).exists())
						{
							// A missing file leaves the dialog open and its result unchanged.
							dialog.caption = filename;
							dialog.result = ItemSelectionDialog.codeApply;
							dialog.setVisible(false);
						}
						if(root == null)
							return;
					}
					if(obj.getClass().equals(FileNode.class))
					{
						String filename = ((FileNode)dialog.table.getRowObject(nRow)).getPath();
						File file = new File(filename);
						// A folder is accepted only when the platform check also passes.
						if(Platform2.isSupported() && ButtonFactory.isValidFolder(file))
						{
							dialog.caption = filename;
							dialog.result = ItemSelectionDialog.codeApply;
							dialog.setVisible(false);
						}
					}
				}
				if(root == null)
					return;
			}
			dialog.collectSelection();
		}
	}
}
