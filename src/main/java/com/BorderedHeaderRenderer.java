/*
 * Renders a table header cell through the sortable header rendering, then forces its own border
 * and left alignment on the label it gets back.
 */
package com;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

class BorderedHeaderRenderer extends SortableHeaderRenderer {
	Border			border	= UiTheme.emptyBorder();
	final SizeButtonListener owner;
	
	BorderedHeaderRenderer(SizeButtonListener owner) {
		this.owner = owner;
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, final int row, final int column) {
		// The cast needs the superclass to return a JLabel. The border and alignment are set after
		// that call so they override whatever it chose.
		final JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		label.setBorder(border);
		label.setHorizontalAlignment(SwingConstants.LEFT);
		return label;
	}
}
