package com;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Passes the checkbox's enabled state on to its state model whenever a property changes.
 */
class EnabledStateListener implements PropertyChangeListener
{
    // Fields
    final GradientCheckBoxUI owner;

    /**
     * Creates a listener for the given UI.
     */
    EnabledStateListener(GradientCheckBoxUI ui)
    {
        this.owner = ui;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        owner.stateModel.setEnabled(owner.checkBox.isEnabled());
    }
}
