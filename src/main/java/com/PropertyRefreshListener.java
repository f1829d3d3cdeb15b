package com;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Refreshes the UI whenever a property changes.
 */
class PropertyRefreshListener implements PropertyChangeListener
{
    // Fields.
    final BorderedTextUI target;

    /**
     * Creates a new instance.
     */
    PropertyRefreshListener(BorderedTextUI ui)
    {
        target = ui;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        target.refresh();
    }
}
