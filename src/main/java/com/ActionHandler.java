/*
 * Adapts ActionListener so subclasses get the firing DelayTimer along with the event.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public abstract class ActionHandler
implements ActionListener
{
    @Override
    public void actionPerformed(ActionEvent evt) {
        // The event source is cast to DelayTimer, so an event from any other source throws
        // ClassCastException.
        handle(evt, (DelayTimer)evt.getSource());
    }

    public abstract void handle(ActionEvent event, DelayTimer timer);
}
