package com.milerix;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class SelectionChangeForwarder implements TreeSelectionListener {

	final SelectionUtil owner;

	SelectionChangeForwarder(SelectionUtil selectionutil) {
		owner = selectionutil;
	}

	public void valueChanged(TreeSelectionEvent treeselectionevent) {
		owner.selectionChanged();
	}
}
