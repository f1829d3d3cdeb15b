/*
 * Mouse listener that removes its child component from the panel when the middle button is
 * pressed; other buttons are ignored.
 */
package com;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class MiddleClickRemover extends MouseAdapter
{
    final LayoutUtil panel;
    final Component child;

    MiddleClickRemover(LayoutUtil panel, Component child)
    {
        super();
        this.panel = panel;
        this.child = child;
        return;
    }

    @Override
    public void mousePressed(final MouseEvent e)
    {
        if (SwingUtilities.isMiddleMouseButton(e))
        {
            LayoutUtil panel = this.panel;
            panel.remove(this.child);
            // Revalidate recomputes the layout after the removal, and repaint redraws the area the
            // child used to cover.
            panel.revalidate();
            panel.repaint();
        }
        return;
    }
}
