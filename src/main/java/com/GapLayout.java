/*
 * Places components in one row at their preferred widths, stretched to the container's inner
 * height, and follows the container's component orientation. Each step moves by the width minus
 * the gap. A positive gap therefore makes neighbours overlap by that many pixels, and a negative
 * gap spaces them apart.
 */
package com;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

public class GapLayout extends DefaultLayout {

    private int gap;

    public GapLayout() {
        this(0);
    }

    public GapLayout(int gap) {
        this.gap = gap;
    }

    public int getGap() {
        return gap;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        Insets insets = parent.getInsets();
        Dimension size = new Dimension(
                insets.left + insets.right,
                insets.top + insets.bottom
        );

        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component component = parent.getComponent(i);
            Dimension compSize = component.getPreferredSize();
            // The gap is taken off once per adjacent pair: widths 50 and 40 with gap 5 give 85,
            // plus the left and right insets.
            size.width += compSize.width - (i < parent.getComponentCount() - 1 ? gap : 0);
            size.height = Math.max(size.height, compSize.height + insets.top + insets.bottom);
        }

        return size;
    }

    @Override
    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        if (parent.getComponentOrientation().isLeftToRight()) {
            int x = insets.left;
            for (Component component : parent.getComponents()) {
                Dimension size = component.getPreferredSize();
                component.setBounds(x, insets.top, size.width,
                        parent.getHeight() - insets.top - insets.bottom
                );
                x += size.width - gap;
            }
        } else {
            // Right to left starts at the inner right edge and puts each child just left of x,
            // then moves x left by the width minus the gap.
            int x = parent.getWidth() - insets.right;
            for (Component component : parent.getComponents()) {
                Dimension size = component.getPreferredSize();
                component.setBounds(x - size.width, insets.top, size.width,
                        parent.getHeight() - insets.top - insets.bottom
                );
                x += gap - size.width;
            }
        }
    }
}
