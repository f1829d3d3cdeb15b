/*
 * Supplies one fixed rectangle given at construction, returning that same instance on every call;
 * the owner reference is only stored.
 */
package com;

import java.awt.Rectangle;

class ClipBoundsSupplier implements Supplier2<Rectangle> {
    final Rectangle bounds;
    final StringUtil owner;

    ClipBoundsSupplier(StringUtil owner, Rectangle bounds) {
        this.owner = owner;
        this.bounds = bounds;
    }

    @Override
    public Rectangle get() {
        return this.bounds;
    }
}
