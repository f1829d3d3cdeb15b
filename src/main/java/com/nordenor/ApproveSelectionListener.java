/*
 * Copies the dialog's file-view selection into its file chooser and approves it. The adjusting
 * flag is set only while the chooser's selection is replaced, and is cleared before
 * approveSelection runs.
 */
package com.nordenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

class ApproveSelectionListener implements ActionListener {
  final ChooserDialog host;
  
  ApproveSelectionListener(ChooserDialog host) {this.host = host;}
  
  public void actionPerformed(ActionEvent e) {
    ChooserDialog.setAdjusting(host, true);
    List files = ChooserDialog.getFileView(host).getSelectedFiles();
    ChooserDialog.getFileChooser(host).setSelectedFiles((File[])files.toArray(new File[files.size()]));
    ChooserDialog.setAdjusting(host, false);
    ChooserDialog.getFileChooser(host).approveSelection();
  }
}
