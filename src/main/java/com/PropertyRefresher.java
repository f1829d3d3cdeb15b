/*
 * Property-change listener that calls refresh on its owner for every event, whatever the property.
 */
package com;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyRefresher implements PropertyChangeListener {
	 final Refreshable owner;
	
	PropertyRefresher(Refreshable owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		owner.refresh();
	}

}
