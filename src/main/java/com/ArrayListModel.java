/*
 * Read-only list model backed by the given array: the size is the array length, elements are read
 * by index, and an out-of-range index throws ArrayIndexOutOfBoundsException.
 */
package com;

import javax.swing.AbstractListModel;

class ArrayListModel extends AbstractListModel {
    final Object[] items;
    final ClickTarget owner;

    ArrayListModel(ClickTarget ClickTarget, Object[] objectArray) {
        super();
        this.owner = ClickTarget;
        this.items = objectArray;
    }

    public int getSize() {
        return items.length;
    }

    public Object getElementAt(int index) {
        return items[index];
    }
}
