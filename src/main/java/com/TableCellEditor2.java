/*
 * Check box cell editor set to a click count of 3, not editable, with a ResourceEditor handler.
 */
package com;

import com.milerix.ComponentCellEditor;

public class TableCellEditor2 extends ComponentCellEditor<CheckBoxComponent> {

    public TableCellEditor2()
    {
        super();
        clickCount = 3;
        editable = false;
        editorHandler = new ResourceEditor(this);
    }
}
