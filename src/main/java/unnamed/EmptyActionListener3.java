/*
 * Action listener that keeps a SettingsPanel reference but does nothing when an action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EmptyActionListener3 implements ActionListener {
  final SettingsPanel owner;

  EmptyActionListener3(final SettingsPanel owner) {
    super();
    this.owner = owner;
  }

  public void actionPerformed(final ActionEvent e) {
  }
}
