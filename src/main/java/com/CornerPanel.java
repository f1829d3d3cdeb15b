package com;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.plaf.UIResource;

/**
 * Filler for a corner of a styled scroll pane; paints the background of the scroll pane until one is given to it.
 */
public class CornerPanel extends JPanel
{
    private static final long serialVersionUID = 1L;

    public CornerPanel(String name)
    {
        setName(name);
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        Color background = getBackground();
        if ((background == null || background instanceof UIResource) && getParent() != null)
        {
            background = getParent().getBackground();
        }
        g.setColor(background);
        g.fillRect(0, 0, getWidth(), getHeight());
    }
}
