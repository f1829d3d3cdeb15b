/*
 * Forwards mouse presses to a MouseClickListener. With a null source it forwards every press;
 * otherwise it forwards only presses whose DragSource2.fromEvent is that same instance.
 */
package com;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressAdapter extends MouseAdapter
{
    @Override
    public void mousePressed(MouseEvent e)
    {
        if (source==null || source== DragSource2.fromEvent(e))action.handleClick(e);
    }

    PressAdapter(DragSource2 source, MouseClickListener action)
    {
        this.source=source;
        this.action=action;
    }

    final DragSource2 source;
    final MouseClickListener action;
}
