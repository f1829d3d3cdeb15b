package com;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Gives the corner panels of a {@link StyledScrollPaneUI} the background of their scroll pane when it changes.
 */
class ScrollPanePropertyListener implements PropertyChangeListener
{
    final StyledScrollPaneUI ui;

    ScrollPanePropertyListener(StyledScrollPaneUI ui)
    {
        this.ui = ui;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        StyledScrollPaneUI.lowerLeftCornerOf(ui).setBackground(StyledScrollPaneUI.scrollPaneOf(ui).getBackground());
        StyledScrollPaneUI.upperRightCornerOf(ui).setBackground(StyledScrollPaneUI.scrollPaneOfD(ui).getBackground());
        StyledScrollPaneUI.lowerRightCornerOf(ui).setBackground(StyledScrollPaneUI.scrollPaneOfI(ui).getBackground());
    }
}
