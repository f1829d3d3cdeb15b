/*
 * Action listener that refreshes the owner menu's table whenever its menu item or button fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener3 implements ActionListener {

    final RowPopupMenu2 owner;

    RefreshListener3(RowPopupMenu2 controller) {super();
        this.owner = controller; }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.table.refresh();
    }
}
