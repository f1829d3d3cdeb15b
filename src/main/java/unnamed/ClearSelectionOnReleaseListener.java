/*
 * Clears the owning panel's table selection when the left mouse button (button 1) is released;
 * releases of other buttons leave the selection unchanged.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClearSelectionOnReleaseListener extends MouseAdapter {
    final TablePanel owner;

    ClearSelectionOnReleaseListener(TablePanel panel) {
        super();
        this.owner = panel;
    }

    @Override
    public void mouseReleased(MouseEvent mouseEvent) {
        super.mouseReleased(mouseEvent);

        if (mouseEvent.getButton() == 1) {
            owner.table.clearSelection();
        }
    }
}
