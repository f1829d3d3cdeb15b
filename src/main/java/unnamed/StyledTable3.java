/*
 * A single-selection JTable with no grid, drag or cell spacing, and with a mouse listener
 * attached. Whenever a model with more than two columns is set, it applies fixed column widths and
 * one shared EntryCellRenderer.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class StyledTable3 extends JTable
{
	private static final long serialVersionUID = 7391521528810741913L;

public StyledTable3() {
					setSelectionBackground(AppSetup.accentColor);
					setSelectionForeground(AppSetup.greyColor);
					setBorder(null);
					setDragEnabled(false);
					setShowGrid(false);
					setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
					setIntercellSpacing(new Dimension(0, 0));
					setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
					addMouseListener(new TableMouseListener(this));
}

	public void setModel(TableModel model) {
		int[] codes = ProfileEntry.getCodes();
		super.setModel(model);
		TableColumnModel columnModel = getColumnModel();
		// The viewport size is set before the column check, so it applies to every model.
		this.setPreferredScrollableViewportSize(new Dimension(20000, 10000));
		// Models with two or fewer columns keep the default widths. Any wider model must have at
		// least five columns, since columns 0 to 4 are configured.
		if (columnModel.getColumnCount() <= 2)
			return;
		columnModel.getColumn(0).setPreferredWidth(20);
		columnModel.getColumn(0).setMinWidth(30);
		columnModel.getColumn(0).setMaxWidth(30);
		columnModel.getColumn(1).setPreferredWidth(300);
		columnModel.getColumn(1).setMinWidth(250);
		columnModel.getColumn(2).setPreferredWidth(60);
		columnModel.getColumn(2).setMinWidth(60);
		columnModel.getColumn(2).setMaxWidth(60);
		columnModel.getColumn(3).setPreferredWidth(60);
		columnModel.getColumn(3).setMinWidth(60);
		columnModel.getColumn(3).setMaxWidth(60);
		columnModel.getColumn(4).setPreferredWidth(5000);
		columnModel.getColumn(4).setMinWidth(130);
		EntryCellRenderer cellRenderer = new EntryCellRenderer();
		// When ProfileEntry.getCodes() returns null the loop stops after column 0, so only the
		// first column gets the renderer.
		for (int i = 0; i < columnModel.getColumnCount(); i++) {
			TableColumn column = columnModel.getColumn(i);

			column.setCellRenderer(cellRenderer);
			if (codes == null)
				break;
		}
	}
}
