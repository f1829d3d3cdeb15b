/*
 * Forwards only onAttach from a ChartModel to its ValueListener; other callbacks do nothing.
 */
package com;

class DelegatingComponentListenerShown extends EmptyComponentListener {

	final ValueListener target;
	
	DelegatingComponentListenerShown(ValueListener target) {
		this.target = target;	
	}
	
	@Override
	public void onAttach(ChartModel component) {
		target.onValue(component);
	}
}
