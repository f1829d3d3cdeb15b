/*
 * Fixed 16 by 16 icon that paints a framed swatch of the owner's highlight color, and paints
 * nothing while that color is null.
 */
package com;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

class SwatchIcon implements Icon
{
    final WindowDragger owner;

    SwatchIcon(final WindowDragger owner) {
        this.owner = owner;
    }

    @Override
    public void paintIcon(final Component component, final Graphics graphics, final int n, final int n2) {
        if (WindowDragger.getHighlight(this.owner) != null) {
            final Graphics2D graphics2D = (Graphics2D)graphics;
            graphics2D.setPaint(Color.BLACK);
            // drawRect covers width plus one pixels, so 15 spans the full 16. The white 13 ring
            // sits one pixel inside it, and the 12 by 12 fill covers the interior left at offset
            // 2.
            graphics2D.drawRect(n, n2, 15, 15);
            graphics2D.setPaint(Color.WHITE);
            graphics2D.drawRect(n + 1, n2 + 1, 13, 13);
            graphics2D.setPaint(WindowDragger.getHighlight(this.owner));
            graphics2D.fillRect(n + 2, n2 + 2, 12, 12);
        }
    }

    @Override
    public int getIconWidth() {
        return 16;
    }

    @Override
    public int getIconHeight() {
        return 16;
    }
}
