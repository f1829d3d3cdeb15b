/*
 * Property change listener that ignores the event's name and values and refreshes the
 * BaseComponentUI's state on every change.
 */
package com;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyChangeHandler implements PropertyChangeListener {
    final BaseComponentUI target;

    PropertyChangeHandler(BaseComponentUI ui) {
        this.target = ui;
    }

    public void propertyChange(PropertyChangeEvent event) {
        target.refreshState();
    }
}
