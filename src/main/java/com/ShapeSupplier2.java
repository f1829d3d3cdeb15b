/*
 * Stores an origin, a span and a closed flag, and on each createShape call passes all five values
 * unchanged to ShapeFactory.create and returns its Shape.
 */
package com;

import java.awt.Shape;

class ShapeSupplier2 implements Supplier2<Shape> {
    final int originX;
    final int originY;
    final int spanX;
    final int spanY;
    final boolean closed;

    ShapeSupplier2(int originX, int originY, int spanX, int spanY, boolean closed) {
        this.originX = originX;
        this.originY = originY;
        this.spanX = spanX;
        this.spanY = spanY;
        this.closed = closed;
    }

    @Override
    public Shape createShape() {
        return ShapeFactory.create(originX, originY, spanX, spanY, closed);
    }
}
