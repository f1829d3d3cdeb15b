package com;

/**
 * A scroll bar delegate whose frame line can be switched off by the scroll pane it belongs to.
 */
public interface ThemedScrollBarUI
{
    /** @param drawBorder whether the line between the track and the view is painted */
    void setDrawBorder(boolean drawBorder);
}
