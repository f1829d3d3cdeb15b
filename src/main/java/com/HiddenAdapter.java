/*
 * Forwards each componentHidden event to the DateModel owner's onHidden and ignores the event's
 * details.
 */
package com;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class HiddenAdapter extends ComponentAdapter {
    final DateModel owner;
    HiddenAdapter(DateModel owner) { this.owner = owner; }
    @Override
    public void componentHidden(final ComponentEvent event) {owner.onHidden(); }
}
