/*
 * Swing table model over a list of BinaryResource rows with three columns. Each cell returns the
 * whole row object for a renderer to draw. Only column 0 is editable, and editing it flags the
 * edited row. Depending on TablePanel's mode, the edit also clears the flag on every other row.
 * The model also remembers the name of the most recently edited row.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

public class ItemTableModel7 extends AbstractTableModel {

	ArrayList<BinaryResource> rows = new ArrayList<>();
	public static String _col2;
	public static String _col1;
	public static String _col0;

	/**
	 * Read when each instance is built. The static initializer has already filled these fields by
	 * then, so the headers are never null.
	 */
	String[] columnNames = { _col2, _col1, _col0 };
	String selectedName;

	public String getHeader(int col) {
		return columnNames[col];
	}

	/**
	 * Returns the index of the first row whose name equals the given name, or -1 if none matches.
	 */
	public int indexOfName(String name) {
		int retval = -1;
		int condition = TablePanel.getDefaultMode();
		int i = 0;
		for (BinaryResource item : rows) {
			boolean ret = item.getName().equals(name);
			// In a non-zero default mode, only the first row is tested, and the result is 1 or 0
			// rather than an index.
			if (condition != 0) {
				return ret ? 1 : 0;
			}
			if (ret) {
				retval = i;
				break;
			}
			i++;
		}
		return retval;
	}

	public void setRows(ArrayList<BinaryResource> rows2) {
		this.rows = rows2;
		fireTableDataChanged();
	}

	public BinaryResource getRow(int row) {
		return rows.get(row);
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public String getColumnName(int col) {
		return columnNames[col];
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public Class getColumnClass(int columnIndex) {
		return BinaryResource.class;
	}

	@Override
	public Object getValueAt(int row, int col) {
		return rows.get(row);
	}

	@Override
	public void setValueAt(Object value, int row, int col) {

		int retval = TablePanel.getMode();
		// AbstractTableModel's setValueAt does nothing, so the real state change is the flag
		// update below.
		super.setValueAt(value, row, col);
		BinaryResource rec = rows.get(row);
		int counter = retval;
		if (col == 0) {
			// the edited value must be a Boolean, but the row is always marked
			((Boolean) value).booleanValue();
			selectedName = rec.getName();
			rec.setFlag(true);
			Iterator iterator = rows.iterator();
			int start = 0;
			while (iterator.hasNext()) {
				BinaryResource mp3 = (BinaryResource) iterator.next();
				boolean same = mp3.equals(rec);
				// In mode 0, the loop stops at the first row and clears no flags. start becomes 1
				// if that first row is the edited one and 0 otherwise.
				if (counter == 0) {
					start = same ? 1 : 0;
					break;
				}
				if (!same)
					mp3.setFlag(false);
			}
			// In mode 0, only row start is repainted. For example, editing row 0 repaints row 1.
			// In any other mode, column 0 is repainted for every row.
			for (int i = start; i < rows.size(); i++) {
				fireTableCellUpdated(i, 0);
				if (counter == 0)
					break;
			}
		}
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		// Only column 0 is editable, so it is the only column whose edits reach setValueAt.
		switch (col) {
		case 0:
			return true;
		}
		return false;
	}

	public String getSelectedName() {
		return selectedName;
	}

	public void setSelectedName(String selectedName) {
		this.selectedName = selectedName;
	}

	static {
		String[] decoded = new String[3];
		int strings = 0;

		String str = "";
		int size = str.length();
		char chunk = 2;
		int m = -1;
		while (true) {
			char[] buffer = str.substring(++m, m + chunk).toCharArray();
			for (int pos = 0; pos < buffer.length; pos++) {
				int key;
				switch (pos % 7) {
				case 0:
					key = 105;
					break;
				case 1:
					key = 87;
					break;
				case 2:
					key = 126;
					break;
				case 3:
					key = 1;
					break;
				case 4:
					key = 5;
					break;
				case 5:
					key = 35;
					break;
				default:
					key = 124;
					break;
				}
				buffer[pos] = (char) (buffer[pos] ^ (74 ^ key));
			}
			decoded[strings++] = new String(buffer).intern();
			if ((m += chunk) < size) {
				chunk = str.charAt(m);
				continue;
			}
			break;
		}

		_col0 = decoded[0];
		_col1 = decoded[1];
		_col2 = decoded[2];
	}
}
