package com;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Listens for when the panel's size changes so that the panel can be laid out properly.
 */
class PanelResizeListener extends ComponentAdapter
{
    // Fields.
    final LayoutHost panel;

    /**
     * Creates a resize listener for the given panel.
     */
    PanelResizeListener(LayoutHost host)
    {
        super();
        this.panel = host;
    }

    @Override
    public void componentResized(ComponentEvent e)
    {
        panel.updateLayout();
    }
}
