package com.milerix;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CellEditorFocusStopper extends FocusAdapter {

	final ComponentCellEditor owner;

	CellEditorFocusStopper(ComponentCellEditor componentcelleditor) {
		owner = componentcelleditor;
	}

	public void focusLost(FocusEvent focusevent) {
		owner.stopCellEditing();
	}
}
