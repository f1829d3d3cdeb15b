/*
 * Mouse listener that, on a double click while the owning SelectionPanel is enabled, accepts the
 * panel's current selection and then calls its finish step.
 */
package com;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DoubleClickListener
extends MouseAdapter {
    final SelectionPanel owner;
    
    DoubleClickListener( SelectionPanel owner ) {
        this.owner = owner;
    }
    
    @Override
    public void mouseClicked( MouseEvent evt ) {
        if (evt.getClickCount() == 2) {
            if (owner.isEnabled()) {
                owner.acceptSelection();
                owner.finish();
            }
        }
    }
    
}
