/*
 * Cell editor built around an editable ShortcutPanel whose action button has no gap or inset, with
 * a DateEditorStopper and a DateEditor handler, both bound to this editor.
 */
package com;

public class TableComponentEditor extends CellEditor<ShortcutPanel > {

    public TableComponentEditor() {
        super();

                    component = new ShortcutPanel(false);
            component.setEditable(true);
            component.setStopper(new DateEditorStopper(this));

            final ActionButton button = component.getActionButton();
            button.setGap(0);
            button.setInset(0);
            button.setFlags(false, true, false, false);
            editorHandler = new DateEditor(this);

    }
}
