package com.milerix;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CellEditorFocusStopperExtra extends FocusAdapter {

	final ComponentCellEditor owner;

	CellEditorFocusStopperExtra(ComponentCellEditor componentcelleditor) {
		owner = componentcelleditor;
	}

	public void focusLost(FocusEvent focusevent) {
		owner.stopCellEditing();
	}
}
