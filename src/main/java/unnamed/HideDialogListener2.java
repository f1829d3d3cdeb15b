package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * On any action, builds the popup callback's components and hides that dialog relative to the
 * table's parent container.
 */
class HideDialogListener2 implements ActionListener {
  final RowPopupMenu owner;

  HideDialogListener2(final RowPopupMenu owner) {
    super();
    this.owner = owner;
  }

  public void actionPerformed(final ActionEvent e) {
    this.owner.callback.buildComponents().hideDialog(
      this.owner.table.getParent());
  }
}
