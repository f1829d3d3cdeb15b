/*
 * Paints the background of a component as a checkerboard of 8-pixel squares: a light fill first,
 * then dark squares on every other cell. It reports the component as opaque and leaves the
 * preferred size and the border insets to the component. Listeners are only kept in a list.
 */
package com;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * Background renderer of the image editor's preview: a light/dark checkerboard that shows
 * through the transparent parts of the image laid on top of it.
 */
class CropModel implements ComponentRenderer<JComponent> {
    private static final int CELL = 8;
    private static final Color LIGHT = new Color(255, 255, 255);
    private static final Color DARK = new Color(204, 204, 204);

    private final List<ComponentEvent2> listeners = new ArrayList<ComponentEvent2>(1);

    CropModel() {
    }

    @Override
    public void install(JComponent comp) {
        // Repainting on install and uninstall makes the checkerboard appear or vanish at once.
        comp.repaint();
    }

    @Override
    public void uninstall(JComponent comp) {
        comp.repaint();
    }

    @Override
    public Boolean getPreferredOpacity(JComponent comp) {
        // Opaque is accurate because paintBackground fills the whole bounds with the light color
        // before drawing any dark square.
        return Boolean.TRUE;
    }

    @Override
    public Dimension getPreferredSize(JComponent comp) {
        // the checkerboard fits any size; the children decide
        return null;
    }

    @Override
    public Insets getBorderInsets(JComponent comp) {
        return null;
    }

    @Override
    public void paintBackground(Graphics2D g, Rectangle bounds, JComponent comp) {
        g.setColor(LIGHT);
        g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
        g.setColor(DARK);
        for (int row = 0; row * CELL < bounds.height; row++) {
            // Starting at row % 2 shifts each row by one cell: row 0 gets dark squares in columns
            // 0, 2, 4 and row 1 in columns 1, 3, 5.
            for (int col = row % 2; col * CELL < bounds.width; col += 2) {
                int x = bounds.x + col * CELL;
                int y = bounds.y + row * CELL;
                // Math.min clips the last square of a row or column to the bounds; with bounds.x 0
                // and a width of 20, column 2 starts at x 16 and is min(8, 4) = 4 pixels wide.
                g.fillRect(x, y, Math.min(CELL, bounds.x + bounds.width - x), Math.min(CELL, bounds.y + bounds.height - y));
            }
        }
    }

    @Override
    public void addListener(ComponentEvent2 listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(ComponentEvent2 listener) {
        listeners.remove(listener);
    }
}
