/*
 * A JTable with helpers that select whole rows across every column and scroll a row or column into
 * view.
 */
package unnamed;

import com.RectUtil;

import java.awt.Rectangle;

import javax.swing.JTable;

public class ScrollableTable extends JTable {

    public ScrollableTable()
    {}

	public void scrollToRow(int i)
	{

		// The union of the first and last cell rectangles, with intercell spacing included, spans
		// the full row; a null union skips scrolling.
		Rectangle r = RectUtil.union(
			getCellRect(i,0,true),
			getCellRect(i,getColumnCount()-1,true)
		);
		if (r!=null) scrollRectToVisible(r);
	}

	public void scrollToColumn(int i)
	{
		Rectangle r = RectUtil.union(
			getCellRect(0,i,true),
			getCellRect(getRowCount()-1,i,true)
		);
		if (r!=null) scrollRectToVisible(r);
	}

    public void selectAndShowRow(int i)
	{
        selectRow(i,true);
    }

	public void selectRowOnly(int i)
	{
		// A row index of -1 means no row, so nothing is added.
		if (i!=-1) {
			this.addColumnSelectionInterval(0,getColumnCount()-1);
			this.addRowSelectionInterval(i,i);
		}
	}

	public void selectRow(int i,boolean scroll)
	{
		// Clearing first leaves only the new row selected, because selectRowOnly adds to any
		// existing selection.
		this.clearSelection();
		selectRowOnly(i);
		if (i!=-1 && scroll) {
			scrollToRow(i);
		}
	}

	public void setRowRange(int start,int end)
	{
		this.clearSelection();
		selectRowRange(start,end);
	}

	public void selectRowRange(int start,int i)
	{

		if (start!=-1 && i!=-1) {
			this.addColumnSelectionInterval(0,getColumnCount()-1);
			this.addRowSelectionInterval(start,i);
		}
	}

}
