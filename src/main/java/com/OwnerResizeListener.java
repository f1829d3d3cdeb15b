/*
 * Component listener that makes its owning text UI relayout on every resize; move, show and hide
 * events are ignored.
 */
package com;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class OwnerResizeListener extends ComponentAdapter
{
    final PaddedTextUI owner;

    OwnerResizeListener(PaddedTextUI owner)
    {
        super();
        this.owner = owner;
        return;
    }

    @Override
    public void componentResized(final ComponentEvent e)
    {
        this.owner.relayout();
        return;
    }
}
