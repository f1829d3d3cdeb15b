/*
 * A single-selection table over a DataModel with the accent selection color, no drawn grid, a
 * key-binding renderer for FocusUtils-typed cells, and a mouse listener sharing its model and
 * localization.
 */
package unnamed;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

public class DataTable extends JTable {
	private static final long serialVersionUID = -7928862296549082339L;
	Localization handler;
	DataModel model;

	DataTable(Localization handler, DataModel model) {
		this.handler = handler;
		this.model = model;
		this.setModel(model);
		this.setSelectionBackground(AppSetup.accentColor);
		this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		KeyBindingCellRenderer renderer = new KeyBindingCellRenderer();
		this.setDefaultRenderer(FocusUtils.class, renderer);
		this.setShowGrid(false);
		this.setGridColor(new Color(200, 200, 200));
		this.addMouseListener(new TableMouseListener4(this, model, handler));

		TableColumnModel columnModel = this.getColumnModel();
		// Widths are set only when the model has at least two columns, so a narrower model keeps
		// the default widths instead of failing on getColumn(1).
		if (columnModel.getColumnCount() > 1) {
			columnModel.getColumn(0).setPreferredWidth(100);
			columnModel.getColumn(1).setPreferredWidth(300);
		}

	}
}
