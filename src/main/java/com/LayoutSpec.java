/*
 * Mutable placement description: a LayoutMode plus either an x/y position or a supplier of custom
 * Rectangle bounds. Each shorter constructor picks the mode that matches its data: align for
 * coordinates, custom for a bounds supplier, fill for neither. Fields a constructor does not set
 * stay 0 or null.
 */
package com;

import java.awt.Rectangle;

public class LayoutSpec {
    private LayoutMode mode;
    private int x, y;
    private Supplier2<Rectangle> customBounds;

    /**
     * Stores all four values as given, without checking that they suit the mode.
     */
    public LayoutSpec(LayoutMode mode, int x, int y, Supplier2<Rectangle> customBounds) {
        this.mode = mode;
        this.x = x;
        this.y = y;
        this.customBounds = customBounds;
    }

    public LayoutSpec(int x, int y) {
        mode = LayoutMode.align;
        this.x = x;
        this.y = y;
    }

    public LayoutSpec(Supplier2<Rectangle> customBounds) {
        mode = LayoutMode.custom;
        this.customBounds = customBounds;
    }

    public LayoutSpec() {
        mode = LayoutMode.fill;
    }

    public LayoutMode getMode() {
        return mode;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public Supplier2<Rectangle> getCustomBounds() {
        return customBounds;
    }

    public void setMode(LayoutMode mode) {
        this.mode = mode;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setCustomBounds(Supplier2<Rectangle> customBounds) {
        this.customBounds = customBounds;
    }
}
