/*
 * Passes each component event it receives on to the owning listener's componentChanged method.
 */
package com;

import java.awt.event.ComponentEvent;

class ComponentForwarder extends ComponentAdapterBase {

	final EventListener2 owner;
	
	ComponentForwarder(EventListener2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void forwardComponentEvent(ComponentEvent ev) {
		owner.componentChanged(ev);
	}
}
