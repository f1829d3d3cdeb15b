/*
 * Selection model that never clears and skips a removal spanning the whole selection: with 2..5
 * selected, removing 2..5 is ignored.
 */
package com;

import javax.swing.DefaultListSelectionModel;

public class GuardedSelectionModel extends DefaultListSelectionModel {
    @Override
    public void removeSelectionInterval(int i, int j) {
        if (i > getMinSelectionIndex() || j < getMaxSelectionIndex()) {
            super.removeSelectionInterval(i, j);
        }
    }

    @Override
    public void clearSelection() {
    }
}
