/*
 * Ends cell editing when an item changes state; CellEditor.finishEditing runs only if the editor
 * accepts stopCellEditing.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EditStopListener implements ItemListener {
    final CellEditor editor;

    EditStopListener(CellEditor editor) {
        this.editor = editor;
    }

    public void itemStateChanged(ItemEvent e) {
        if (this.editor.stopCellEditing()) {
            CellEditor.finishEditing(this.editor);
        }
    }
}
