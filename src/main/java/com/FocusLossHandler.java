package com;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Closes the owner's popup when focus moves to a component outside of it.
 */
class FocusLossHandler extends FocusAdapter {

    final DateModel owner;

    FocusLossHandler(DateModel owner) {
	this.owner = owner;
    }

    @Override
    public void focusLost(FocusEvent e) {
	if(!WindowUtil.contains(owner.popup, e.getOppositeComponent())) {
	    owner.closePopup(true);
	}
    }
}
