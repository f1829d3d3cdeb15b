/*
 * Shows FileListPanel's file chooser as an open dialog over the given window. It then requests
 * keyboard focus for the panel's list.
 */
package com;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FileChooserAction implements ActionListener {
   final Window window;
   final FileListPanel owner;
   
   FileChooserAction(final FileListPanel owner,final Window window )
   {
      this.owner = owner;
      this.window = window;
   }
   
   @Override
   public void actionPerformed(final ActionEvent e) {
      FileListPanel.fileChooserOf(owner).showOpenDialog(this.window);
      FileListPanel.listPanelOf(owner).requestFocusInWindow();
   }
}
