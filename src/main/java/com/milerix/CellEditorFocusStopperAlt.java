package com.milerix;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CellEditorFocusStopperAlt extends FocusAdapter {

    final ComponentCellEditor owner;

    CellEditorFocusStopperAlt(ComponentCellEditor componentcelleditor) {
        owner = componentcelleditor;
    }

    public void focusLost(FocusEvent focusevent) {
        owner.stopCellEditing();
    }

}
