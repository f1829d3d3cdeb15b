/*
 * Delegates focus loss to the static Localization.handleFocusLost, passing the owning Localization
 * given at construction.
 */
package com;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusLostHandler extends FocusAdapter {
	final Localization owner;

	FocusLostHandler(Localization owner) {
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent event) {
		Localization.handleFocusLost(this.owner);
	}
}
