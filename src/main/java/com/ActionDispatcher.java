/*
 * Swing listener that, on any action event, asks its Context to open the ItemModel captured at
 * construction. The ComponentFactory parent is stored but not read here.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionDispatcher implements ActionListener {
    final Context owner;
    final ItemModel item;
    final ComponentFactory parent;

    ActionDispatcher(ComponentFactory parent, Context owner, ItemModel item) {
        this.parent = parent;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        owner.openItem(item);
    }
}
