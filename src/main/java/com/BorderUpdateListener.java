package com;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Sets the popup menu's border again (margin plus the room its painter takes) when the watched property changes.
 */
class BorderUpdateListener implements PropertyChangeListener {
    final ViewHost owner;

    BorderUpdateListener(ViewHost owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        owner.reload();
    }
}
