/*
 * Forwards only onChange from a ChartModel to its ValueListener; the other callbacks do nothing.
 */
package com;

class DelegatingComponentListenerHidden extends EmptyComponentListener {

	final ValueListener target;
	
	DelegatingComponentListenerHidden(ValueListener target) {
		this.target = target;	
	}

	@Override
	public void onChange(ChartModel component) {
		target.onValue(component);		
	}
}
