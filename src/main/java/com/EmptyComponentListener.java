/*
 * Base StateChangeListener whose four callbacks do nothing, so subclasses override only the ones
 * they need.
 */
package com;

public abstract class EmptyComponentListener implements StateChangeListener {

	@Override
	public void onAttach(ChartModel component) {}
	@Override
	public void onDetach(ChartModel component) {}
	@Override
	public void onRefresh(ChartModel component) {}
	@Override
	public void onChange(ChartModel component) {}
}
