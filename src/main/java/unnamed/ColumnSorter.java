/*
 * Sorts a StatTable's rows over a ResultTableModel3 and replaces the default header-click
 * behaviour. Before changing the sort keys it records the previous and the current sort column on
 * the owning StatTable.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SortOrder;
import javax.swing.table.TableRowSorter;

@SuppressWarnings("serial")
class ColumnSorter extends TableRowSorter<ResultTableModel3> {
final StatTable owner;

	ColumnSorter(StatTable table, ResultTableModel3 r) {
		super(r);
		owner = table;
	}
	private SortKey invertSortKey(SortKey key) { if (key.getSortOrder() == SortOrder.ASCENDING) {
			return new SortKey(key.getColumn(), SortOrder.DESCENDING);
		}

		return new SortKey(key.getColumn(), SortOrder.ASCENDING);
	}

	public void toggleSortOrder(int column) {
		owner.lastSortColumn = owner.sortColumn;
		String[] flags = StatTable.getSortFlags();
		owner.sortColumn = column;
		SortOrder o = SortOrder.ASCENDING;
		// Columns 3 and 4 start descending; every other column starts ascending.
		if ((column == 4) || (column == 3)) o = SortOrder.DESCENDING;
		if ((column < 0) || (column >= getModelWrapper().getColumnCount())) throw new IndexOutOfBoundsException(decoded);
		if (!isSortable(column)) return;
		List<SortKey> keys = new ArrayList<SortKey>(getSortKeys());
		// keyIdx ends at the position of the clicked column's key, or at -1 when the search finds
		// none; with keys [(2,ASC),(3,DESC)] and column 3 it stops at 1.
		int keyIdx = keys.size() - 1;
		boolean isNewKey;
		// Without flags only the last key is compared with the column.
		if (flags == null && keyIdx >= 0) {
			isNewKey = keys.get(keyIdx).getColumn() == column;
		} else {
			while ((keyIdx >= 0) && (keys.get(keyIdx).getColumn() != column)) keyIdx--;
			isNewKey = keyIdx == -1;
		}
		boolean done = false;
		if (isNewKey) {
			SortKey newKey = new SortKey(column, o);
			keys.add(0, newKey);
			done = flags != null;
		}
		// With flags present, a key that is already first is inverted, so clicking column 3 twice
		// gives (3,DESC) and then (3,ASC).
		if (!done && keyIdx == 0) {
			keys.set(0, invertSortKey(keys.get(0)));
			done = flags != null;
		}
		// A key found further back moves to the front with the column's starting order, so
		// [(2,ASC),(3,DESC)] becomes [(3,DESC),(2,ASC)].
		if (!done) {
			keys.remove(keyIdx);
			keys.add(0, new SortKey(column, o));
		}

		// Only the leading keys are kept, so the oldest keys drop off once the sorter's limit is
		// passed.
		if (keys.size() > getMaxSortKeys())
			keys = keys.subList(0, getMaxSortKeys());
		setSortKeys(keys);
	}

	private static final String decoded;
	static {
		char[] encoded = "".toCharArray();
		int i = 51;
		for (int codeOffset = 0; codeOffset < encoded.length; codeOffset++) {
			char currentConstant;
			switch (codeOffset % 7) {
			case 0:
				currentConstant = 'Y';
				break;
			case 1:
				currentConstant = 'X';
				break;
			case 2:
				currentConstant = '\t';
				break;
			case 3:
				currentConstant = 'w';
				break;
			case 4:
				currentConstant = 'x';
				break;
			case 5:
				currentConstant = '\005';
				break;
			default:
				currentConstant = '\003';
			}
			encoded[codeOffset] ^= currentConstant ^ i;
		}
		decoded = new String(encoded).intern();
	}
	
}
