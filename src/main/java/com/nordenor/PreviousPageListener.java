/*
 * Shows the page before currentPage when an action fires, but only while the panel's enabledState
 * is true.
 */
package com.nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreviousPageListener implements ActionListener {
  final FileChooserPanel panel;
  PreviousPageListener(FileChooserPanel panel) {this.panel = panel;}
  public void actionPerformed(ActionEvent a) {
    if (panel.enabledState.getValue().booleanValue())
      panel.showPage(panel.currentPage - 1);
  }
}
