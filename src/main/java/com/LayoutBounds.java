/*
 * Pairs a component with six values copied out of a layout spec, grouped as left/top, width/height
 * and right/bottom.
 */
package com;

import java.awt.Component;

public class LayoutBounds implements Cloneable {
    public int[] topLeft;
    public int[] size;
    public int[] bottomRight;

    public Component component;

    private static final String separator = "";

    public LayoutBounds(Component comp, LayoutSpec layoutInfo) {
        // The spec is split into three two-element arrays, and toString rebuilds a LayoutSpec from
        // them in the same argument order.
        int[] pct = new int[]{layoutInfo.left, layoutInfo.top};
        int[] pos = new int[] {layoutInfo.width, layoutInfo.height};
        int[] pct2 = new int[]{layoutInfo.right, layoutInfo.bottom};

        this.topLeft = pct;
        this.size = pos;
        this.bottomRight = pct2;

        this.component = comp;
    }

    /**
     * Object.clone makes a shallow copy, so the copy shares the three arrays and the component
     * with this object.
     */
    public Object copy() throws CloneNotSupportedException {
        return this.clone();
    }

    @Override
    public String toString() {
        LayoutSpec tmp =
                new LayoutSpec(this.topLeft[0], this.topLeft[1],
                        this.size[0], this.size[1],
                        this.bottomRight[0], this.bottomRight[1]);
        return "(" + tmp + separator + this.component;
    }
}
