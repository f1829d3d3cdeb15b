/*
 * Repaints the ScrollHost's view on every scrollbar adjustment, so the view redraws as it scrolls.
 */
package com;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class RepaintOnScrollListener
    implements AdjustmentListener
{

    final ScrollHost panel;

    RepaintOnScrollListener(ScrollHost scrollhost)
    {
        panel = scrollhost;
    }

    @Override
    public void adjustmentValueChanged(AdjustmentEvent adjustmentevent)
    {
        ScrollHost.getView(panel).repaint();
    }
}
