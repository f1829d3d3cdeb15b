/*
 * Holds shape parameters and builds a new shape through ShapeFactory on each get call.
 */
package com;

import java.awt.Shape;

import javax.swing.JComponent;

class ShapeSupplier implements Supplier2<Shape> {
    final JComponent component;
    final RenderStyle2 style;
    final int x;
    final int y;
    final int width;
    final int height;
    final int thickness;
    final boolean closed;
    final boolean filled;

    ShapeSupplier(JComponent component, RenderStyle2 style, int x, int y, int width, int height,
                  int thickness, boolean closed, boolean filled) {
        this.component = component;
        this.style = style;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.thickness = thickness;
        this.closed = closed;
        this.filled = filled;
    }

    @Override
    public Shape get() {
        // Nothing is cached, so each call reflects the component's state at the time it is made.
        return ShapeFactory.createShape(component, style, x, y, width, height, thickness, closed, filled);
    }
}
