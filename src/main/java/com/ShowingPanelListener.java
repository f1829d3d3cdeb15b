/*
 * On any property change, refreshes the shortcut panel, but only while its view is showing;
 * otherwise the event is ignored.
 */
package com;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ShowingPanelListener implements PropertyChangeListener {
    final ShortcutPanel panel;

    ShowingPanelListener(ShortcutPanel panel) {
        this.panel = panel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (panel.view.isShowing()) {
            panel.refresh();
        }
    }
}
