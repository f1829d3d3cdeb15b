/*
 * Forwards only onDetach from a ChartModel to its ValueListener; other callbacks do nothing.
 */
package com;

class DelegatingComponentListenerMoved extends EmptyComponentListener {

	final ValueListener target;
	
	DelegatingComponentListenerMoved(ValueListener target) {
		this.target = target;	
	}

	@Override
	public void onDetach(ChartModel component) {
		target.onValue(component);
	}
}
