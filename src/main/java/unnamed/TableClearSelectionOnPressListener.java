/*
 * Clears the owning info panel's table selection when the left mouse button (button 1) is pressed;
 * presses of other buttons only reach MouseAdapter's empty default.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TableClearSelectionOnPressListener extends MouseAdapter {
    final InfoPanel owner;

    TableClearSelectionOnPressListener(final InfoPanel panel) {
        super();
        this.owner = panel;
    }

    @Override
    public void mousePressed(final MouseEvent mouseEvent) {
        super.mousePressed(mouseEvent);

        if (mouseEvent.getButton() == 1) {
            this.owner.table.clearSelection();
        }
    }
}
