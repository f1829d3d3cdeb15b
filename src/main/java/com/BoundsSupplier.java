/*
 * Supplies a rectangle whose corner is a fixed origin and whose size is a component's preferred
 * size.
 */
package com;

import java.awt.Dimension;
import java.awt.Rectangle;

class BoundsSupplier implements Supplier2<Rectangle> {
    final SizedComponent component;
    final int originX;
    final int originY;

    BoundsSupplier(SizedComponent component, int originX, int originY) {
        this.component = component;
        this.originX = originX;
        this.originY = originY;
    }

    @Override
    public Rectangle get() {
        // The preferred size is read again on each call, so later size changes show up in the next
        // rectangle.
        Dimension size = component.getPreferredSize();
        return new Rectangle(originX,
                             originY,
                             size.width,
                             size.height);
    }
}
