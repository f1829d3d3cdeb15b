/*
 * Menu action that deletes a named entry from a History and refreshes the owning context. It then
 * removes the matching item from the open popup, shows the popup again, and drops that entry's
 * button from the context's entry list.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

class PopupItemRemoveAction implements ActionListener {
    final History table;
    final String itemName;
    final JPopupMenu popupMenu;
    final HistoryEntry menuItem;
    final ActionContext owner;

    PopupItemRemoveAction(ActionContext context, History history, String name, JPopupMenu menu, HistoryEntry item) {
        this.owner = context;
        this.table = history;
        this.itemName = name;
        this.popupMenu = menu;
        this.menuItem = item;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        table.removeEntry(itemName);
        owner.refresh();
        popupMenu.remove(menuItem);
        popupMenu.validate();
        // pack after the removal shrinks the popup to its remaining items. The popup is then shown
        // again just below the anchor, at x -5 and y equal to the anchor height plus 4.
        popupMenu.pack();
        popupMenu.getPreferredSize();
        popupMenu.show(owner.anchor, -5, owner.anchor.getHeight() + 4);
        HistoryEntry historyButton = owner.findEntry(itemName);
        owner.entries.remove(historyButton);
    }
}
