/*
 * Makes the tree held by OptionsModel a copy-only transfer source that exports the absolute path
 * of the selected file as plain text.
 */
package com;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

class SelectionTransferHandler extends TransferHandler {
   final OptionsModel owner;

   SelectionTransferHandler(OptionsModel owner) {
      this.owner = owner;
   }

   public int getSourceActions(JComponent component) {
      // 1 is TransferHandler.COPY; move and link are not offered.
      return 1;
   }

   protected Transferable createTransferable(JComponent component) {
      // Returning null when nothing is selected means no transfer starts.
      return OptionsModel.getTree(this.owner).getSelectionCount() > 0
         ? new StringSelection(OptionsModel.getTree(this.owner).getSelectedFile().getAbsolutePath())
         : null;
   }
}
