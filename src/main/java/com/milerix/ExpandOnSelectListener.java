package com.milerix;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class ExpandOnSelectListener implements TreeSelectionListener {

	final ExtendedTreeUI owner;

	ExpandOnSelectListener(ExtendedTreeUI extendedTreeUI) {
		owner = extendedTreeUI;
	}
	
	public void valueChanged(TreeSelectionEvent e) {
        owner.refresh();
        if (owner.expandOnSelect && ExtendedTreeUI.treeForSelectionCount(owner).getSelectionCount() > 0) {
			ExtendedTreeUI.treeForExpansion(owner).expandPath(
					ExtendedTreeUI.treeForSelectionPath(owner).getSelectionPath());
		}
	}
}
