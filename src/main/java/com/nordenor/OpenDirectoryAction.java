/*
 * Opens the file list's selected entry as a directory in list mode. The action is enabled only
 * while some entry is selected.
 */
package com.nordenor;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;

class OpenDirectoryAction extends AbstractAction {
  
  final FileChooserPanel panel;
  OpenDirectoryAction(FileChooserPanel panel) {this.panel = panel;}
  
  public boolean isEnabled() {
    return panel.fileList.getSelectedIndex() != -1;
  }
  
  public void actionPerformed(ActionEvent a) {
    File file = panel.fileList.getSelectedFile();
    // A selected entry that is not a directory is ignored.
    if (file.isDirectory()) {
      panel.openDirectory(file, ListOption.list);
    }
  }
}
