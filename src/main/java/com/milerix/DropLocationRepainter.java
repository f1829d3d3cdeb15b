package com.milerix;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTree;

class DropLocationRepainter implements PropertyChangeListener {

    final ExtendedTreeUI owner;

    DropLocationRepainter(ExtendedTreeUI extendedTreeUI) {
        owner = extendedTreeUI;
    }

    public void propertyChange(PropertyChangeEvent propertychangeevent) {
        JTree.DropLocation droplocation = (javax.swing.JTree.DropLocation)propertychangeevent.getOldValue();
        if(droplocation != null)
            ExtendedTreeUI.treeForOldDropLocation(owner).repaint(owner.pathBounds(droplocation.getPath()));
        droplocation = (javax.swing.JTree.DropLocation)propertychangeevent.getNewValue();
        if(droplocation != null)
            ExtendedTreeUI.treeForNewDropLocation(owner).repaint(owner.pathBounds(droplocation.getPath()));
    }
}
