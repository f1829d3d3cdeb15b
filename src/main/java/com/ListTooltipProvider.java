/*
 * Tooltip support for a component addressed by one index: the bubble targets the visible part of
 * cell pi, and value and selection are looked up by x alone, ignoring y.
 */
package com;

import java.awt.Rectangle;

public abstract class ListTooltipProvider extends CellTooltipProvider<DebugFlags>
{
    @Override
    public Rectangle getBounds(final DebugFlags subject, final Object object, final int pi, final int si, final boolean selected)
    {
        return subject.getCellBounds(pi, pi).intersection(subject.getVisibleRect());
    }

    @Override
    protected Object getValue(final DebugFlags component, final int x, final int y)
    {
        return component.valueAt(x);
    }

    @Override
    protected boolean isSelected(final DebugFlags component, final int x, final int y)
    {
        return component.isSelectedIndex(x);
    }
}
