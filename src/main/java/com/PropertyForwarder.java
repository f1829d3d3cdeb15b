/*
 * Listens for property changes and, whatever the property or value, calls updateCheckState on the
 * GradientCheckBoxUI it was built with.
 */
package com;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyForwarder implements PropertyChangeListener {

	final GradientCheckBoxUI tui;
	 PropertyForwarder(GradientCheckBoxUI tui) {
		this.tui = tui;
	 }

	 @Override
	 public void propertyChange(PropertyChangeEvent je) {
		tui.updateCheckState();
	 }
}
