/*
 * Forwards every action event to its SessionPanel2 owner as a scheduleRefresh call; the event
 * itself is ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionTriggerListener implements ActionListener {
  final SessionPanel2 owner;

  ActionTriggerListener(final SessionPanel2 owner) {
    super();
    this.owner = owner;
  }

  public void actionPerformed(final ActionEvent e) {
    this.owner.scheduleRefresh();
  }
}
