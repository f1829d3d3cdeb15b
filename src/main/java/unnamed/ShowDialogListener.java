package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * On any action, builds the popup callback's components and shows the dialog next to the table's
 * parent, passing false as the second argument.
 */
class ShowDialogListener implements ActionListener {
  final RowPopupMenu owner;

  ShowDialogListener(final RowPopupMenu owner) {
    super();
    this.owner = owner;
  }

  public void actionPerformed(final ActionEvent e) {
    this.owner.callback.buildComponents().showDialog(
      this.owner.table.getParent(), false);
  }
}
