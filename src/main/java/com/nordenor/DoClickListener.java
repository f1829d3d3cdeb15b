/*
 * Turns any action event into an immediate click of the panel's actionButton, with a
 * zero-millisecond press time.
 */
package com.nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DoClickListener implements ActionListener {
  final FileChooserPanel panel;
  DoClickListener(FileChooserPanel panel) {this.panel = panel;}
  public void actionPerformed(ActionEvent ae) {
    panel.actionButton.doClick(0);
  }
}
