package com.milerix;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

class TreeExpansionRepainter implements TreeExpansionListener {

    final ExtendedTreeUI owner;

    TreeExpansionRepainter(ExtendedTreeUI extendedTreeUI) {
        owner = extendedTreeUI;
    }

    public void treeExpanded(TreeExpansionEvent treeexpansionevent) {
        owner.refresh();
    }

    public void treeCollapsed(TreeExpansionEvent treeexpansionevent) {
        owner.refresh();
    }
}
