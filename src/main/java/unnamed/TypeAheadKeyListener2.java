/*
 * Type-ahead selection for a DraggableTable: an unmodified key press selects the next row whose
 * file or node name starts with the typed character, searching below the current selection and
 * then wrapping to the top.
 */
package unnamed;

import java.awt.event.KeyEvent;

public class TypeAheadKeyListener2 {
	DraggableTable table;

	TypeAheadKeyListener2(DraggableTable table) {
		this.table = table;
	}

	public void selectByPrefix(KeyEvent event) {
		String prefix;
		boolean gohome = false;
		// Any held modifier, such as Ctrl or Shift, makes the key press ignored.
		if (event.getModifiers() > 0)
			return;

		prefix = "" + event.getKeyChar();
		prefix = prefix.toLowerCase();
		EntryTableModel model = table.getRowModel();

		if (prefix.length() == 1) {
			int rc = table.getRowCount();
			// With no selection getSelectedRow returns -1, so the search starts at row 0.
			int start = table.getSelectedRow() + 1;
			// search below the selection first, then wrap around from the top
			for (int idx2 = start; idx2 < rc; idx2++) {
				// View rows are converted to model indices so lookups stay correct when the table
				// is sorted or filtered.
				Object rowData = model.getRow(table.convertRowIndexToModel(idx2));
				String name = "";
				// Only exact FileEntry2 or FileNode rows get a name; any other row keeps "" and
				// can never match a one-character prefix.
				boolean selectable = rowData.getClass().equals(FileEntry2.class);
				if (selectable) {
					var fe = (FileEntry2) rowData;
					name = fe.getFileName();
				}
				if (rowData.getClass().equals(FileNode.class)) {
					FileNode fe = (FileNode) rowData;
					name = fe.getDisplayName();
				}
				if (name.toLowerCase().startsWith(prefix)) {
					table.selectRow(idx2);
					gohome = true;
					break;
				}
			}
			// The wrap pass covers every row; with rows a1, b1, a2 and a2 selected, the first pass
			// finds nothing after a2 and this pass selects a1.
			if (!gohome) {
				for (int idx2 = 0; idx2 < rc; idx2++) {
					Object rowData = model.getRow(table.convertRowIndexToModel(idx2));
					String name = "";
					if (rowData.getClass().equals(FileEntry2.class)) {
						var fe = (FileEntry2) rowData;
						name = fe.getFileName();
					}
					if (rowData.getClass().equals(FileNode.class)) {
						FileNode fe = (FileNode) rowData;
						name = fe.getDisplayName();
					}
					if (name.toLowerCase().startsWith(prefix)) {
						table.selectRow(idx2);
						break;
					}
				}
			}
			return;
		}
	}

}
