package com;

/**
 * Receives the events of a BusyActionPanel: a chosen action, a timer refresh and a click update.
 */
public interface PanelListener {

	void onAction(Command action);

	void onRefresh();

	void onUpdate();
}
