/*
 * Empty border, marked as a UI resource, that only reserves space: the same inset on all four
 * sides, explicit top/left/bottom/right values, or an Insets object.
 */
package com;

import java.awt.Insets;

import javax.swing.plaf.BorderUIResource;

public final class InsetBorder extends BorderUIResource.EmptyBorderUIResource {
    public InsetBorder(int value) {
        super(value, value, value, value);
    }

    public InsetBorder(int top, int left, int bottom, int right) {
        super(top, left, bottom, right);
    }

    public InsetBorder(Insets insets) {
        super(insets);
    }
}
