/*
 * Forwards each change event to the owning StateModelDelegate by calling its refresh, ignoring the
 * event itself.
 */
package com;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class OwnerChangeListener implements ChangeListener {
    final StateModelDelegate owner;

    OwnerChangeListener(StateModelDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        owner.refresh();
    }
}
