package com;

/**
 * Focus overlay of a {@link StyledScrollPaneUI}: a rounded, framed scroll pane is painted in its focused look while the focus is inside it.
 */
class ReceiveContext extends EnablePolicy
{
    final StyledScrollPaneUI ui;

    ReceiveContext(StyledScrollPaneUI ui)
    {
        this.ui = ui;
    }

    @Override
    public void setSelected(boolean selected)
    {
        if (StyledScrollPaneUI.isDrawBorderOf(ui) && StyledScrollPaneUI.isRoundedOf(ui))
        {
            StyledScrollPaneUI.setReadyOf(ui, selected);
            StyledScrollPaneUI.scrollPaneOfB(ui).repaint();
        }
    }
}
