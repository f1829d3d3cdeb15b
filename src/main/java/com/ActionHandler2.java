/*
 * Swing action listener that, when fired, asks the owner's page tree for the page at its fixed
 * index and selects that page.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionHandler2 implements ActionListener {

    final int index;
    final Owner owner;

    ActionHandler2(Owner owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {

        int pageIndex = owner.pageTree.pageAt(index);
        owner.pageTree.select(pageIndex);
    }
}
