/*
 * Hides the component that ViewHost.menuOf returns for the host on any property change, whatever
 * the property or its values.
 */
package com;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class HideOnChange implements PropertyChangeListener {
    final ViewHost owner;

    HideOnChange(final ViewHost host) {
        this.owner = host;
    }

    @Override
    public void propertyChange(final PropertyChangeEvent event) {
        ViewHost.menuOf(this.owner).setVisible(false);
    }
}
