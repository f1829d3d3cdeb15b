/*
 * Switches the toolbar owner's view mode to table whenever an action event arrives, whatever the
 * event holds.
 */
package com.nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TableViewListener implements ActionListener {
  final ViewToolbar toolbar;
  TableViewListener(ViewToolbar toolbar) {this.toolbar = toolbar;}
  public void actionPerformed(ActionEvent a) {
    toolbar.owner.setViewMode(ViewMode.table);
  }
}
