/*
 * Property listener that ignores the event details and schedules a PropertyRefresh on the Swing
 * event thread, so the refresh runs there even when another thread fires the change.
 */
package com;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

class OwnerPropertyListener implements PropertyChangeListener
{
    final EventItem owner;

    OwnerPropertyListener(EventItem owner)
    {
        super();
        this.owner = owner;
        return;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e)
    {
        SwingUtilities.invokeLater(new PropertyRefresh(this));
        return;
    }
}
