/*
 * Mouse listener for a RowTable. On a left or right press, it selects the row under the pointer
 * and records that row's model index and key on the owner; a right press also opens the given
 * popup at the pointer. The other mouse callbacks do nothing.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPopupMenu;

class TablePressPopupListener implements MouseListener {
    final JPopupMenu popupMenu;
    final RowTable owner;

    TablePressPopupListener(final RowTable table, final JPopupMenu popupMenu) {
        super();
        this.owner = table;
        this.popupMenu = popupMenu;
    }

    @Override
    public void mouseClicked(final MouseEvent mouseEvent) {
    }

    @Override
    public void mouseEntered(final MouseEvent mouseEvent) {
    }

    @Override
    public void mouseExited(final MouseEvent mouseEvent) {
    }

    @Override
    public void mousePressed(final MouseEvent mouseEvent) {
        if (mouseEvent.getButton() == 1 || mouseEvent.getButton() == 3) {
            final int rowAtPoint = this.owner.table.rowAtPoint(mouseEvent.getPoint());
            // The view row is converted to a model row so that the item read below matches the row
            // the user sees, even when the table is sorted or filtered.
            final int convertRowIndexToModel = this.owner.table.convertRowIndexToModel(rowAtPoint);
            this.owner.table.getSelectionModel().setSelectionInterval(rowAtPoint, rowAtPoint);
            // The model index and key are stored only when the press lands on a real row; a press
            // on empty space keeps the previous values.
            if (rowAtPoint > -1) {
                final RowItem rowItem = (RowItem) this.owner.model.getItems().get(convertRowIndexToModel);
                this.owner.selectedRow = convertRowIndexToModel;
                this.owner.selectedKey = rowItem.getKey();
            }
        }
        // The popup opens on any right press, including one where no row is under the pointer.
        if (mouseEvent.getButton() == 3) {
            this.popupMenu.show(this.owner.table, mouseEvent.getX(), mouseEvent.getY());
        }
    }

    @Override
    public void mouseReleased(final MouseEvent mouseEvent) {
    }
}
