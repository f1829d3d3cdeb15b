/*
 * Serves a list of PeerInfo rows to a Swing table with five columns, whose headers come from
 * static fields set in the static block. Every column of a row returns the same PeerInfo object.
 * Replacing the list through setRowsAndRefresh notifies listeners, while setRows does not, and
 * rowChanged refreshes one row located by the item's priority.
 */
package unnamed;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class RowTableModel2 extends AbstractTableModel {
	private static final long serialVersionUID = 9214869904181360720L;
	ArrayList<PeerInfo> rows = new ArrayList<>();
	public static String columnName0;
	public static String columnName1;
	public static String optionNameF;
	public static String columnName2;
	public static String columnName4;
	public static String optionNameD;
	public static String columnName3;

	/**
	 * Built per instance from the static fields, which class initialization has already filled, so
	 * later changes to those fields leave existing models unchanged.
	 */
	String[] columns = { columnName0, columnName1, columnName2, columnName3,
			columnName4 };

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public String getColumnName(int column) {
		return columns[column];
	}

	@Override
	public int getColumnCount() {
		return columns.length;
	}

	@Override
	public Object getValueAt(int row, int column) {
		// The column is ignored, so every cell in a row holds the whole PeerInfo.
		return rows.get(row);
	}

	public void setRowsAndRefresh(ArrayList<PeerInfo> rows) {
		// The given list is kept as is and not copied, so later changes made through the caller's
		// reference show up in the table.
		this.rows = rows;
		super.fireTableDataChanged();
	}

	public void rowChanged(PeerInfo pi) {
		// The priority is used as the row index, so it must equal the item's position in rows, or
		// listeners refresh the wrong row.
		super.fireTableRowsUpdated(pi.getPriority(), pi.getPriority());
	}

	public ArrayList<PeerInfo> getRows() {
		return rows;
	}

	public void setRows(ArrayList<PeerInfo> rows) {
		this.rows = rows;
	}

	// unpacks the XOR-masked string table into the column names
	static {
		// Six entries are unpacked in two parts: the first starts with a 4-long chunk and key 96,
		// the second with a 2-long chunk and key 81.
		String[] decoded = new String[6];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		int chunkLength = 4;
		int pos = -1;
		int key = 96;
		boolean lastPart = false;
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			for (int k = 0; k < chars.length; k++) {
				int mask;
				switch (k % 7) {
				case 0:
					mask = 49;
					break;
				case 1:
					mask = 106;
					break;
				case 2:
					mask = 54;
					break;
				case 3:
					mask = 27;
					break;
				case 4:
					mask = 25;
					break;
				case 5:
					mask = 32;
					break;
				default:
					mask = 16;
					break;
				}
				chars[k] = (char) (chars[k] ^ (key ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < packedLength) {
				chunkLength = packed.charAt(pos);
				continue;
			}
			if (lastPart)
				break;
			packed = "";
			packedLength = packed.length();
			chunkLength = 2;
			pos = -1;
			key = 81;
			lastPart = true;
		}
		// The decoded slots go to the fields out of order, and optionNameF and optionNameD are not
		// used as column headers.
		columnName0 = "";
		columnName1 = decoded[5];
		optionNameF = decoded[2];
		columnName2 = decoded[0];
		columnName4 = decoded[3];
		optionNameD = decoded[4];
		columnName3 = decoded[1];
	}

}
