/*
 * Action listener that asks the context menu's panel to refresh, passing true, each time its
 * action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener8 implements ActionListener
{
  final TreeContextMenu panel;

  RefreshListener8(TreeContextMenu contextMenu)
  {
    this.panel = contextMenu;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    this.panel.panel.refresh(true);
  }
}
