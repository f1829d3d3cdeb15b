/*
 * Sizes a viewport to fit a grid of list cells. The cell size comes from the fixed cell width and
 * height, else the first cell's bounds, else a prototype cell, else 90 by 90. That size is
 * multiplied by the list's columns and rows, then insets, the width of a showing vertical scroll
 * bar and one extra pixel are added.
 */
package com;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JScrollBar;

import org.guard.GuardException;

class ListScrollPaneSizer extends Viewport {
    final EnableModel list;

    ListScrollPaneSizer(EnableModel owner, Component view) {
        list = owner;

        super(view);
    }


    @Override
    public Dimension getPreferredSize() {
        Dimension superPref = super.getPreferredSize();
        int fixedCellWidth = list.getFixedCellWidth();
        boolean check = EnableModel.checkFlag();
        int fixedCellHeight = list.getFixedCellHeight();
        Dimension preferredCellSize;
        if (fixedCellWidth != -1 && fixedCellHeight != -1) {
            preferredCellSize = new Dimension(fixedCellWidth,
                    fixedCellHeight);
        } else if (list.getModel().getSize() > 0) {
            preferredCellSize = list.getCellBounds(0, 0).getSize();
        } else {
            PrototypeCell renderer = list.getPrototypeCell();
            if (renderer != null) {
                preferredCellSize = renderer.getPreferredSize();
            } else {
                preferredCellSize = new Dimension(90, 90);
            }
        }

        // Fixed dimensions override measured ones one axis at a time: a fixed width of 120 with no
        // fixed height keeps the measured height but uses width 120.
        if (fixedCellWidth != -1) {
            preferredCellSize.width = fixedCellWidth;
        }
        if (fixedCellHeight != -1) {
            preferredCellSize.height = fixedCellHeight;
        }

        // Get ScrollBar Size
        int scrollBarWidth;
        Insets insets = this.getInsets();
        JScrollBar vertical = getVerticalScrollBar();
        // A hidden scroll bar takes no horizontal space, so its width counts only while it is
        // showing.
        if (vertical != null && vertical.isShowing()) {
            scrollBarWidth = vertical.getPreferredSize().width;
        } else {
            scrollBarWidth = 0;
        }

        // Example: 100-wide cells, 3 columns, left and right insets of 2 and a 15-wide scroll bar
        // give 300 + 4 + 15 + 1 = 320.
        superPref
                .width = preferredCellSize.width * list.columns
                + insets.left + insets.right + scrollBarWidth + 1;
        superPref
                .height = preferredCellSize.height * list.rows
                + insets.top + insets.bottom + 1;

        if (GuardException.current() == null) {
            return superPref;
        }

        EnableModel.checkState(!check);


        return superPref;
    }


}
