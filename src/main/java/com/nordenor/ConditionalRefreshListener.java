/*
 * Refreshes the panel on an action event, but only while the panel's enabledState value is true.
 */
package com.nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConditionalRefreshListener implements ActionListener {
  final FileChooserPanel panel;
  ConditionalRefreshListener(FileChooserPanel panel) {this.panel = panel;}
  public void actionPerformed(ActionEvent a) {
    if (panel.enabledState.getValue().booleanValue())
      panel.refresh();
  }
}
