/*
 * Single-column, read-only table model with one row per string in a list. getValueAt and
 * getRowCount synchronize on the model. setRows swaps in a new list without firing a change event,
 * and getRows returns the live list rather than a copy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

public class StringListTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 2267856423317178816L;

	private ArrayList<String> rows = new ArrayList<String>();
	String[] columnNames;
	Class[] columnClasses = { Object.class };

	StringListTableModel() {
		columnNames = new String[] { "" };
	}

	public synchronized Object getValueAt(int row, int col) {
		String value = null;
		// A row index past the end yields null instead of throwing.
		if (row < rows.size()) {
			value = (String) rows.get(row);
		}
		return value;
	}

	/**
	 * Returns the index of the first row equal to value, or the row count when none matches; for
	 * rows [a, b] and value c it returns 2. When ConnectionPanel's string table is non-null it
	 * returns 1 or 0 for whether the first row matches.
	 */
	public int indexOfValue(String value) {
		int i = 0;
		String[] codes = ConnectionPanel.getStrings();
		for (Iterator<String> iterator = rows.iterator(); iterator
				.hasNext();) {
			
			String e = (String) iterator.next();
			String name = value;
			boolean match = name.equals(e);
			if (codes != null)
				return match ? 1 : 0;
			if (match) {
				return i;
			}
			i++;
		}
		return i;
	}

	public void setValueAt(Object value, int row, int col) {
		// Stores nothing and only notifies listeners that the cell changed.
		fireTableCellUpdated(row, col);
	}

	public synchronized int getRowCount() {
		return rows.size();
	}

	public int getColumnCount() {
		int count = columnNames.length;
		return count;
	}

	public String getColumnName(int column) {
		return columnNames[column];
	}

	public Class<?> getColumnClass(int columnIndex) {
		return columnClasses[columnIndex];
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}

	public ArrayList<String> getRows() {
		return rows;
	}

	public void setRows(ArrayList<String> rows) {
		this.rows = rows;
	}
}
