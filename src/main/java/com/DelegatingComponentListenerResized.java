/*
 * Forwards only onRefresh from a ChartModel to its ValueListener; the other callbacks do nothing.
 */
package com;

class DelegatingComponentListenerResized extends EmptyComponentListener {

	final ValueListener target;
	
	DelegatingComponentListenerResized(ValueListener target) {
		this.target = target;	
	}

	@Override
	public void onRefresh(ChartModel component) {
		target.onValue(component);		
	}
}
