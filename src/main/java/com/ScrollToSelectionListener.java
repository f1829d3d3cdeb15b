/*
 * Keeps a list's lead selection visible by scrolling to it after each selection change while the
 * UI is enabled.
 */
package com;

import java.awt.Rectangle;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ScrollToSelectionListener implements ListSelectionListener {

    final RoundedSelectionListUI ui;

    ScrollToSelectionListener(RoundedSelectionListUI ui) {
        this.ui = ui;
    }

    // Scrolls the lead selection into view when it is not visible
    @Override
    public void valueChanged(ListSelectionEvent lse) {
        if (ui.enabled)
            if (RoundedSelectionListUI.getSelectionList(ui).getSelectedIndex() != -1) {
                int i = RoundedSelectionListUI.getLeadSource(ui).getLeadSelectionIndex();
                Rectangle b = ui.getCellBounds(RoundedSelectionListUI.getBoundsList(ui), i, i);
                // A null bounds rectangle is skipped, and a cell already partly visible intersects
                // the visible area, so it causes no scroll.
                if (b != null && !b.intersects(RoundedSelectionListUI.getViewComponent(ui).getVisibleRect()))
                    RoundedSelectionListUI.getScrollComponent(ui).scrollRectToVisible(b);
            }
    }
}
