/*
 * Tooltip support for a grid addressed by row and column: the target is the cell rectangle clipped
 * to the visible area, so a partly scrolled-out cell anchors the bubble on the part that is shown.
 * Value and selection use both indices, and bubbles open downward instead of the base class's
 * trailing placement.
 */
package com;

import java.awt.Rectangle;

public abstract class TableTooltipProvider extends CellTooltipProvider<TableModelProvider>
{
    @Override
    public Rectangle getBounds(final TableModelProvider subject, final Object object, final int pi, final int si, final boolean selected)
    {
        return subject.getCellRect(pi, si, false).intersection(subject.getVisibleRect());
    }

    @Override
    public BubbleCallback getPlacement(final TableModelProvider subject, final Object object, final int pi, final int si, final boolean selected)
    {
        return BubbleCallback.down;
    }

    @Override
    protected Object getValue(final TableModelProvider component, final int x, final int y)
    {
        return component.getValueAt(x, y);
    }

    @Override
    protected boolean isSelected(final TableModelProvider component, final int x, final int y)
    {
        return component.isCellSelected(x, y);
    }
}
