/*
 * Icon that draws a check box through its GradientCheckBoxUI, records on that UI where it was
 * painted, and takes its size from the same UI.
 */
package com;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.Icon;

public class ComponentIcon implements Icon {
    final GradientCheckBoxUI checkBoxUI;

    protected ComponentIcon(GradientCheckBoxUI outerInstance) {
        super();
        this.checkBoxUI = outerInstance;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // The painted area is stored on the UI on every paint, sized by its current box width and
        // height fields.
        this.checkBoxUI.cachedBounds = new Rectangle(x, y, this.checkBoxUI.boxWidth, this.checkBoxUI.boxHeight);
        Graphics2D g2d = (Graphics2D) g;
        // Graphics settings are saved before paintAll and restored after it, so changes made while
        // painting do not carry over to later drawing with the same Graphics.
        Object savedState = GraphicsState.save(g2d);
        this.checkBoxUI.paintAll(g2d, x, y);
        GraphicsState.restore(g2d, savedState);
    }

    @Override
    public int getIconWidth() {
        return this.checkBoxUI.getBoxWidth();
    }

    @Override
    public int getIconHeight() {
        return this.checkBoxUI.getBoxHeight();
    }
}
