/*
 * Handles a popup menu item's action by submitting to AppContext.worker a MenuItemTask that wraps
 * this listener, giving the task the owning menu and the clicked item.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

class MenuItemListener implements ActionListener
{
    final TreeNodePopupMenu owner;
    final JMenuItem menuItem;

    MenuItemListener(TreeNodePopupMenu owner, JMenuItem menuItem)
    {
        this.owner = owner;
        this.menuItem = menuItem;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        AppContext.worker.submit(new MenuItemTask(this));
    }
}
