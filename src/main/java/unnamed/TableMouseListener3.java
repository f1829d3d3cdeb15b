/*
 * Mouse listener for a table that acts only on button release. A right-button release selects the
 * row under the pointer, and a left double-click opens the record at that row in the handler's
 * editor.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class TableMouseListener3 implements MouseListener {
	final PageListPanel handler;
	final EntryTable2 table;
	final ItemTableModel3 rowSource;

	TableMouseListener3(EntryTable2 table, ItemTableModel3 rowSource, PageListPanel handler) {
		this.table = table;
		this.rowSource = rowSource;
		this.handler = handler;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		int rowIndex = table.rowAtPoint(e.getPoint());

		if (e.getButton() == MouseEvent.BUTTON3) {
			// An already selected row is left alone, so an existing selection that includes it is
			// kept.
			if (!table.isRowSelected(rowIndex)) {
				table.getSelectionModel().setSelectionInterval(rowIndex, rowIndex);
			}
		}

		if (e.getButton() == MouseEvent.BUTTON1) {
			// Row 0 is excluded from double-click editing, and rowIndex is passed to the row
			// source unchanged.
			if (e.getClickCount() == 2 && rowIndex != 0) {
				AccountRecord record = rowSource.getItem(rowIndex);
				handler.openEditor(record);
			}
		}

	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}
}
