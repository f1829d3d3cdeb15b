/*
 * Switches the toolbar owner's view mode to tiles whenever an action event arrives, whatever the
 * event holds.
 */
package com.nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TilesViewListener implements ActionListener {
  final ViewToolbar toolbar;
  TilesViewListener(ViewToolbar toolbar) {this.toolbar = toolbar;}
  public void actionPerformed(ActionEvent a) {
    toolbar.owner.setViewMode(ViewMode.tiles);
  }
}
