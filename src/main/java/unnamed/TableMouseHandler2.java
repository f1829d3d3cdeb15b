/*
 * Mouse listener for a SettingsTable that acts only on release. A right click selects the row
 * under the pointer unless that row is already selected. A left double click passes that row's
 * item to the ExportPanel.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class TableMouseHandler2 implements MouseListener {
	final ItemTableModel4 rowProvider;
	final ExportPanel handler;
	final SettingsTable table;

	TableMouseHandler2(SettingsTable table, ItemTableModel4 rowProvider,
			ExportPanel handler) {
		this.table = table;
		this.rowProvider = rowProvider;
		this.handler = handler;
	}

	public void mouseReleased(MouseEvent evt) {
		final Point point = evt.getPoint();
		int row = table.rowAtPoint(point);
		// Button 3 is the right button; a right click inside an existing selection keeps the whole
		// selection.
		if ((evt.getButton() == 3)) {
			if (!table.isRowSelected(row)) {
				table.getSelectionModel()
						.setSelectionInterval(row, row);
			}
		}
		if (evt.getButton() == 1) {
			if (evt.getClickCount() == 2) {
				// rowAtPoint returns -1 away from any row, so a double click on empty space does
				// nothing.
				if (row > -1) {
					Settings3 item = rowProvider.getItemAt(row);
					handler.showItem(item);
				}
			}
		}
	}

	public void mousePressed(MouseEvent evt) {
	}

	public void mouseExited(MouseEvent evt) {
	}

	public void mouseEntered(MouseEvent evt) {
	}

	public void mouseClicked(MouseEvent evt) {
	}

}
