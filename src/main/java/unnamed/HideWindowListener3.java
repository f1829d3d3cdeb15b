package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hides its OptionDialog on any action by making it invisible; the dialog itself is kept, not
 * disposed.
 */
class HideWindowListener3 implements ActionListener {
  final OptionDialog dialog;

  HideWindowListener3(final OptionDialog dialog) {
    super();
    this.dialog = dialog;
  }

  public void actionPerformed(final ActionEvent e) {
    this.dialog.setVisible(false);
  }
}
