package com;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

/**
 * Component that draws its border lines: a top line, a bottom line
 * and the side edge lines.
 */
public class BorderedComponent extends JComponent {
    private boolean showLeftEdge;

    public BorderedComponent(boolean showLeftEdge) {
        this.showLeftEdge = showLeftEdge;
        SizeCache.install(this);
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        String[] labels = TableModelProvider.getStrings();

        Graphics2D g2 = (Graphics2D) graphics;

        // Top line
        String[] labelsCopy = labels;
        g2.setPaint(SizeButtonListener.topLinePaint);
        g2.drawLine(0, 0, getWidth() - 1, 0);

        // Bottom line
        g2.setColor(SizeButtonListener.bottomLineColor);
        g2.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);

        // Side edge line
        if (showLeftEdge) {
            g2.setColor(UiTheme.disabledBorder);
            g2.drawLine(0, 2, 0, getHeight() - 4);
            if (labelsCopy == null) {
                return;
            }
        }

        g2.setColor(UiTheme.disabledBorder);
        g2.drawLine(getWidth() - 1, 2, getWidth() - 1, getHeight() - 4);
    }
}
