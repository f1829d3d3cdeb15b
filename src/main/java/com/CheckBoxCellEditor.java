/*
 * Cell editor built on a CheckBoxComponent with a FileEditor handler, needing three clicks to
 * start editing; its three static accessors all return that same component.
 */
package com;

import javax.swing.JComponent;

public class CheckBoxCellEditor extends CellEditor<CheckBoxComponent> {

    public CheckBoxCellEditor() {
        clickCount = 3;
        component = new CheckBoxComponent(false);
        component.setSpacing(2);
        component.setMargin(0, 4, 0, 0);
        editorHandler = new FileEditor(this);
        component.addActionListener(editorHandler);

    }

    static JComponent toComponent(CheckBoxCellEditor ic) {
        return ic.component;
    }

    static JComponent toComponentForTable(CheckBoxCellEditor ic) {
        return ic.component;
    }

    static JComponent toComponentForTree(CheckBoxCellEditor ic) {
        return ic.component;
    }
}
