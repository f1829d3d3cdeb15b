/*
 * Table model over a list of Item rows with three columns. Its headers come from static strings
 * filled by the static initializer. Each cell returns the whole Item for its row. setRows notifies
 * listeners and setRowsSilently does not. findRowIndex maps an id to a row position.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

public class ResultTableModel4 extends AbstractTableModel {

	private static final long serialVersionUID = 9214869904181360720L;
	ArrayList<Item> rows;
	public static String columnName0;
	public static String columnName2;
	public static String columnName12;
	public static String columnName11;
	public static String columnName10;
	public static String columnName5;
	public static String columnName1;
	public static String columnName4;
	public static String columnName3;
	public static String columnName7;
	public static String columnName8;
	public static String columnName6;
	public static String columnName9;

	String columnNames[];

	boolean dirty = false;

	static {
		// decodes the packed strings in two passes, each segment prefixed by its length
		String[] decoded = new String[13];
		int count = 0;
		String packed = "";
		// The first pass XORs with key 24 and the second with key 113; results fill decoded in
		// order, up to 13 entries.
		int key = 24;
		for (int pass = 0; pass < 2; pass++) {
			int length = packed.length();
			int segmentLength = 3;
			int index = 0;
			while (true) {
				// The first segment is 3 chars long. After it, each segment's length is the char
				// that precedes it.
				char[] chars = packed.substring(index, index + segmentLength).toCharArray();
				for (int pos = 0; pos < chars.length; pos++) {
					int mask;
					switch (pos % 7) {
					case 0:
						mask = 104;
						break;
					case 1:
						mask = 30;
						break;
					case 2:
						mask = 14;
						break;
					case 3:
						mask = 97;
						break;
					case 4:
						mask = 86;
						break;
					case 5:
						mask = 5;
						break;
					default:
						mask = 114;
						break;
					}
					// The mask cycles by position mod 7, so each char is XORed with key ^ mask.
					chars[pos] = (char) (chars[pos] ^ (key ^ mask));
				}
				decoded[count++] = new String(chars).intern();
				index += segmentLength;
				if (index >= length) {
					break;
				}
				// The length char is consumed by the index++ below before the next substring is
				// taken.
				segmentLength = packed.charAt(index);
				index++;
			}
			packed = "";
			key = 113;
		}
		columnName0 = decoded[0];
		columnName2 = decoded[2];
		columnName12 = decoded[12];
		columnName11 = decoded[11];
		columnName10 = decoded[10];
		columnName5 = decoded[5];
		columnName1 = decoded[1];
		columnName4 = decoded[4];
		columnName3 = decoded[3];
		columnName7 = decoded[7];
		columnName8 = decoded[8];
		columnName6 = decoded[6];
		columnName9 = decoded[9];
	}

	public ResultTableModel4() {
		rows = new ArrayList<Item>();
		// Only three of the thirteen strings become headers, so getColumnCount is 3.
		columnNames = (new String[] { columnName12, columnName11, columnName4 });
	}

	public String getHeader(int i) {
		return columnNames[i];
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public String getColumnName(int column) {
		return columnNames[column];
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Ignores the column, so every column of a row shows the same Item.
		return rows.get(rowIndex);
	}

	public void setRows(ArrayList<Item> rows) {
		this.rows = rows;
		fireTableDataChanged();
	}

	/**
	 * With live mode on, returns the position of the row whose id equals index, or the last
	 * position when none match. For ids [7,3,9], index 3 gives 1 and index 5 gives 2. An empty
	 * list gives -1.
	 */
	public int findRowIndex(int index) {
		int rowIndex = -1;
		boolean isLive = RowPanel.isLive();

		Iterator<Item> i = rows.iterator();
		while (i.hasNext()) {
			Item row = (Item) i.next();
			rowIndex++;
			int id = row.getId();
			// With live mode off, the loop returns the first row's id rather than a position; with
			// ids [7,3,9] it returns 7.
			if (!isLive) {
				return id;
			}
			if (id == index) {
				return rowIndex;
			}
		}

		return rowIndex;
	}

	public void rowUpdated(Item row) {
		// Uses the Item's own stored row number, so it must match its position in rows.
		fireTableRowsUpdated(row.getRow(), row.getRow());
	}

	public ArrayList<Item> getRows() {
		return rows;
	}

	/**
	 * Replaces the list without firing events; the caller must notify the table itself.
	 */
	public void setRowsSilently(ArrayList<Item> filtered) {
		rows = filtered;
	}

}
