/*
 * Declares a per-cell renderer source for a component, with a stamp, cell bounds, Bubble
 * renderers, and a notification when the selected cell moves.
 */
package com;

import java.awt.Rectangle;

import javax.swing.JComponent;

public interface RendererDelegate<T extends JComponent> {
    long getStamp();

    Rectangle getBounds(T component, Object value, int row, int column, boolean selected);

    Bubble getRenderer(T component, Object value, int row, int column, boolean selected);

    void updateSelection(T component, int oldRow, int oldColumn, int newRow, int newColumn);
}
