/*
 * Refreshes one ActionButton from its ApplicationContext's current state whenever a property whose
 * name is in the context's watched set changes; all other property changes are ignored.
 */
package com;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyWatcher implements PropertyChangeListener {
    final ActionButton target;
    final ApplicationContext owner;

    PropertyWatcher(ApplicationContext ctx, ActionButton btn) {
        owner = ctx;
        target = btn;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (ApplicationContext.watchedProperties().contains(evt.getPropertyName())) {
            ApplicationContext.updateButton(owner, target, ApplicationContext.stateOf(owner));
        }
    }
}
