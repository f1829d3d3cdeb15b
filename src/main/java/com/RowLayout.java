/*
 * Arranges the items from a LayoutSettings object along one axis: horizontal when the axis is
 * SwingConstants.HORIZONTAL, vertical otherwise. Every item is stretched across the other axis,
 * and spacing between items applies only in separated mode. Sizing adds up item extents on the
 * main axis and takes the largest on the cross axis. Layout either places items at their preferred
 * sizes or, in uniform mode, starts from their minimum sizes and shares the leftover space by
 * weight.
 */
package com;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import javax.swing.SwingConstants;

public class RowLayout extends DefaultLayout {

    private final LayoutSettings settings;

    public RowLayout(LayoutSettings settings) {
        this.settings = settings;
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        return computeSize(parent, true);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return computeSize(parent, false);
    }

    private Dimension computeSize(Container target, boolean preferred) {
        List<LayoutItem> items = settings.getItems();
        int spacing = settings.getSpacingMode() == SpacingMode.separated
                ? settings.getSpacing() : 0;
        Dimension size = new Dimension();
        boolean horizontal = settings.getAxis() == SwingConstants.HORIZONTAL;

        for (LayoutItem item : items) {
            boolean isPreferred = preferred;
            // The minimum item size is used only for a minimum request in uniform mode; in every
            // other case both requests report preferred sizes.
            Dimension dimension = isPreferred || !settings.isUniform()
                    ? item.getPreferredSize() : item.getMinimumItemSize();

            if (horizontal) {
                size.width += dimension.width;
                size.height = Math.max(size.height, dimension.height);
            } else {
                size.width = Math.max(size.width, dimension.width);
                size.height += dimension.height;
            }
        }

        // Spacing goes only between items, n - 1 times, and an empty list adds none.
        if (items.size() > 0) {
            if (horizontal) {
                size.width += spacing * (items.size() - 1);
            } else {
                size.height += spacing * (items.size() - 1);
            }
        }

        Insets insets = target.getInsets();
        size.width += insets.left + insets.right;
        size.height += insets.top + insets.bottom;
        return size;
    }

    @Override
    public void layoutContainer(Container parent) {
        List<LayoutItem> items = settings.getItems();
        int spacing = settings.getSpacingMode() == SpacingMode.separated
                ? settings.getSpacing() : 0;
        Insets insets = parent.getInsets();
        Dimension containerSize = parent.getSize();
        int availableWidth = containerSize.width - insets.left - insets.right;
        int availableHeight = containerSize.height - insets.top - insets.bottom;
        boolean horizontal = settings.getAxis() == SwingConstants.HORIZONTAL;

        int x = insets.left;
        int y = insets.top;

        if (settings.isUniform()) {
            float totalWeight = 0;
            // Adding one spacing here cancels the extra spacing taken off for the last item in the
            // loop below. That leaves the extent minus the minimum sizes minus the spacing between
            // items.
            int available = (horizontal
                    ? parent.getSize().width - insets.left - insets.right
                    : parent.getSize().height - insets.top - insets.bottom)
                    + spacing;
            List<Integer> sizes = new ArrayList<Integer>();
            // Stays -1 when no item has positive weight, so no rounding remainder is added to any
            // item.
            int lastWeighted = -1;
            int weightedCount = 0;

            for (LayoutItem item : items) {
                Dimension dimension = item.getMinimumItemSize();
                sizes.add(horizontal ? dimension.width : dimension.height);
                float weight = item.getWeight();
                totalWeight += weight;
                available -= (horizontal ? dimension.width : dimension.height) + spacing;
                if (weight > 0) {
                    lastWeighted = items.indexOf(item);
                    weightedCount++;
                }
            }

            // With only one weighted item, its share becomes the available space times its own
            // weight rather than the weight divided by the total.
            if (weightedCount == 1) {
                totalWeight = 1;
            }

            // Clamped so that a container smaller than the sum of minimum sizes never shrinks an
            // item below its minimum; the row then runs past the edge.
            available = Math.max(available, 0);
            float totalOffset = 0;

            // Spread the free space by weight; rounding remainders go to the last weighted item
            for (int i = 0; i < items.size(); i++) {
                float weight = items.get(i).getWeight();
                int size = sizes.get(i);
                if (weight > 0) {
                    // Fractional parts add up and are rounded onto the last weighted item. For
                    // example, available 100 with weights 1 and 2 gives floors of 33 and 66, and
                    // the summed 0.33 + 0.67 = 1.0 goes to the second item, giving 33 and 67.
                    totalOffset += ((available * weight / totalWeight) % 1);
                    size += Math.round((float) Math.floor(available * weight / totalWeight))
                            + (i == lastWeighted ? Math.round(totalOffset) : 0);
                }

                items.get(i).setBounds(x, y,
                        horizontal ? size : availableWidth,
                        horizontal ? availableHeight : size);

                if (horizontal) {
                    x += size + spacing;
                } else {
                    y += size + spacing;
                }
            }
        } else {
            // Outside uniform mode, items keep their preferred main-axis sizes with no stretching,
            // so they can overflow or leave empty space at the end.
            for (LayoutItem item : items) {
                Dimension dimension = item.getPreferredSize();
                item.setBounds(x, y,
                        horizontal ? dimension.width : availableWidth,
                        horizontal ? availableHeight : dimension.height);

                if (horizontal) {
                    x += dimension.width + spacing;
                } else {
                    y += dimension.height + spacing;
                }
            }
        }
    }
}
