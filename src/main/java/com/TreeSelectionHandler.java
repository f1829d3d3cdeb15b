package com;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Navigates the owner to the tree's selected folder when the selection changes.
 */
class TreeSelectionHandler implements TreeSelectionListener {
    final RegistryEntry owner;

    TreeSelectionHandler(RegistryEntry owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged(TreeSelectionEvent e) {
        owner.navigateTo(owner.folderTree.getSelectedFolder(), true, false);
    }
}
