/*
 * Action listener that hides the given RenameDialog whenever its action fires, so the dialog can
 * be shown again later.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideWindowListener4 implements ActionListener
{
  final RenameDialog window;

  HideWindowListener4(RenameDialog renameDialog)
  {
    this.window = renameDialog;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    this.window.setVisible(false);
  }
}
