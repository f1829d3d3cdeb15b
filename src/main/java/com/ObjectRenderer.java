package com;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer for arbitrary objects: shows the value's text, or nothing for null.
 */
public class ObjectRenderer extends DefaultTableCellRenderer {

	public ObjectRenderer() {
		super();
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setText(value == null ? "" : String.valueOf(value));
		return this;
	}
}
