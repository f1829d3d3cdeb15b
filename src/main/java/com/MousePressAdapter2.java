/*
 * Passes a mouse press to the owner's handleClick only when WindowUtil.isLeftClick accepts it;
 * other presses and all other mouse events do nothing.
 */
package com;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MousePressAdapter2 extends MouseAdapter {
    final MouseClickListener owner;

    MousePressAdapter2(MouseClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        if (WindowUtil.isLeftClick(event)) {
            this.owner.handleClick(event);
        }
    }
}
