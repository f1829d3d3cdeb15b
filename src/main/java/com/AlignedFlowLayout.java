/*
 * Lays out a container's children in a single column (orientation 0) or a single row (orientation
 * 1), each at its preferred size and separated by a fixed gap, and positions or stretches each
 * child across the other axis according to an alignment code. The constructor normalizes the three
 * settings once. layoutContainer then places the children in container order, starting at the
 * top-left inset. The two size methods add up the same stack from preferred or minimum sizes plus
 * insets. The add and remove hooks are empty because every layout pass reads the container's
 * children directly.
 */
package com;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.io.Serializable;

public class AlignedFlowLayout implements LayoutManager, Serializable {
    /**
     * Read only inside the shorter constructors, so changing it later affects only layouts created
     * afterwards.
     */
    public static int defaultGap = 5;
    protected int orientation;
    protected int alignment;
    protected int gap;

    public AlignedFlowLayout() {
        this(0, 0, defaultGap);
    }

    public AlignedFlowLayout(int orientation) {
        this(orientation, 0, defaultGap);
    }

    /**
     * An orientation other than 1 becomes 0, an alignment outside 1, 2 and 4 becomes 0, and a
     * negative gap becomes 0, so the layout methods only ever see these normalized values.
     */
    public AlignedFlowLayout(int orientation, int alignment, int gap) {
        if (orientation != 1) {
            orientation = 0;
        }

        if (alignment != 1 && alignment != 2 && alignment != 4) {
            alignment = 0;
        }

        if (gap < 0) {
            gap = 0;
        }

        this.orientation = orientation;
        this.alignment = alignment;
        this.gap = gap;
    }

    @Override
    public void addLayoutComponent(String string, Component component) {
    }

    @Override
    public void removeLayoutComponent(Component component) {
    }

    @Override
    public void layoutContainer(Container container) {
        Dimension size = container.getSize();
        Dimension preferred = null;
        Insets insets = container.getInsets();
        // Both coordinates start at the top-left inset; the stacking-axis one then advances per
        // child while the cross-axis one is recomputed for each child.
        int x = insets.left;
        int y = insets.top;
        Component[] components = container.getComponents();
        if (this.orientation == 0) {
            for (int i = 0; i < components.length; i++) {
                preferred = components[i].getPreferredSize();
                switch (this.alignment) {
                    case 0:
                        x = insets.left;
                        break;
                    case 1:
                        // Subtraction binds tighter than the shift, so this halves the free width:
                        // a 200-wide container with an 80-wide child gives 120 >> 1 = 60 before
                        // the insets are applied.
                        x = (size.width - preferred.width >> 1) + insets.left - insets.right;
                        break;
                    case 2:
                        x = insets.left;
                        // Stretch mode overwrites the width in the returned Dimension so the child
                        // fills the space between the left and right insets.
                        preferred.width = size.width - insets.left - insets.right;
                        break;
                    case 4:
                        x = size.width - preferred.width - insets.right;
                }

                components[i].setBounds(x, y, preferred.width, preferred.height);
                // Advances by the child's height plus the gap; heights 20 and 30 with gap 5 put
                // the second child 25 pixels below the first.
                y += preferred.height + this.gap;
            }
        } else {
            for (int i = 0; i < components.length; i++) {
                preferred = components[i].getPreferredSize();
                switch (this.alignment) {
                    case 0:
                        y = insets.top;
                        break;
                    case 1:
                        y = (size.height - preferred.height >> 1) + insets.top - insets.bottom;
                        break;
                    case 2:
                        y = insets.top;
                        // Stretch mode fills the height between the top and bottom insets.
                        preferred.height = size.height - insets.top - insets.bottom;
                        break;
                    case 3:
                        y = size.height - preferred.height - insets.bottom;
                }

                components[i].setBounds(x, y, preferred.width, preferred.height);
                // Advances right by the child's width plus the gap.
                x += preferred.width + this.gap;
            }
        }

    }

    @Override
    public Dimension preferredLayoutSize(Container container) {
        int w = 0;
        int h = 0;
        Component[] components = container.getComponents();
        if (this.orientation == 0) {
            for (int i = 0; i < components.length; i++) {
                Dimension d = components[i].getPreferredSize();
                if (w < d.width) {
                    w = d.width;
                }

                // Each child adds its height plus one gap and the trailing gap is removed after
                // the loop, so heights 20, 30 and 10 with gap 5 give 75 - 5 = 70 before insets.
                h += d.height + this.gap;
            }

            h -= this.gap;
        } else {
            for (int i = 0; i < components.length; i++) {
                Dimension d = components[i].getPreferredSize();
                w += d.width + this.gap;
                if (h < d.height) {
                    h = d.height;
                }
            }

            w -= this.gap;
        }

        // Insets are added on both axes only after the content size is known.
        Insets insets = container.getInsets();
        w += insets.left + insets.right;
        h += insets.top + insets.bottom;
        return new Dimension(w, h);
    }

    @Override
    public Dimension minimumLayoutSize(Container container) {
        int w = 0;
        int h = 0;
        Component[] components = container.getComponents();
        if (this.orientation == 0) {
            for (int i = 0; i < components.length; i++) {
                // Same accumulation as preferredLayoutSize, but from each child's minimum size.
                Dimension d = components[i].getMinimumSize();
                if (w < d.width) {
                    w = d.width;
                }

                h += d.height + this.gap;
            }

            h -= this.gap;
        } else {
            for (int i = 0; i < components.length; i++) {
                Dimension d = components[i].getMinimumSize();
                w += d.width + this.gap;
                if (h < d.height) {
                    h = d.height;
                }
            }

            w -= this.gap;
        }

        Insets insets = container.getInsets();
        w += insets.left + insets.right;
        h += insets.top + insets.bottom;
        return new Dimension(w, h);
    }
}
