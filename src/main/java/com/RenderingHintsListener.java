package com;

import java.awt.RenderingHints;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Stores a RenderingHints posted as a new property value.
 *
 * @see UiTheme2#desktopHints
 */
class RenderingHintsListener implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent e) {
	if(e.getNewValue() instanceof RenderingHints) {
	    UiTheme2.desktopHints = (RenderingHints) e.getNewValue();
	}
    }
}
