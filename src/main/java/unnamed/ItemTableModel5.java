/*
 * Backs a one-column Swing table with a list of ListEntry rows, where each cell returns the entry
 * object itself. The add and remove methods fire the matching row events so attached views update,
 * while clearItems empties the list without firing one.
 */
package unnamed;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class ItemTableModel5 extends AbstractTableModel
{

	private static final long serialVersionUID = -7592289390289879001L;

	private ArrayList<ListEntry> items;

	/**
	 * Names and classes are looked up by index, so any column other than 0 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	String[] columnNames = { columnTitle, };

	Class<?>[] columnClasses = { Object.class, };

	public ItemTableModel5()
	{
		super();
		items = new ArrayList<ListEntry>();
	}

	@Override
	public int getRowCount()
	{
		return items.size();
	}

	@Override
	public int getColumnCount()
	{
		return 1;
	}

	@Override
	public String getColumnName(int index)
	{
		return columnNames[index];
	}

	/**
	 * No table event is fired, so callers must notify views themselves, for example with
	 * fireTableDataChanged.
	 */
	public void clearItems()
	{
		items.clear();
	}

	@Override
	public Class<?> getColumnClass(int columnIndex)
	{
		return columnClasses[columnIndex];
	}

	public void removeItem(int row)
	{
		items.remove(row);
		this.fireTableRowsDeleted(row, row);
	}

	/**
	 * The inserted index is the new size minus one: adding to 3 rows reports row 3.
	 */
	public synchronized void addItem(ListEntry item)
	{
		items.add(item);
		this.fireTableRowsInserted(items.size() - 1, items.size() - 1);
	}

	public synchronized void addItemFirst(ListEntry item)
	{
		items.add(0, item);
		this.fireTableRowsInserted(0, 0);
	}

	/**
	 * columnIndex is ignored because there is one column; the whole ListEntry is the cell value.
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		return items.get(rowIndex);
	}

/**
 * Built in the static block: each char is XOR-ed with 91 and a mask that cycles through seven
 * values.
 */
private static final String columnTitle;
static
{
	char[] chars = "".toCharArray();
	for (int i = 0; i < chars.length; i++)
	{
		int mask;
		switch (i % 7)
		{
		case 0:
			mask = 84;
			break;
		case 1:
			mask = 13;
			break;
		case 2:
			mask = 104;
			break;
		case 3:
			mask = 85;
			break;
		case 4:
			mask = 122;
			break;
		case 5:
			mask = 106;
			break;
		default:
			mask = 18;
			break;
		}
		chars[i] = (char) (chars[i] ^ (91 ^ mask));
	}
	columnTitle = new String(chars).intern();
}

}
