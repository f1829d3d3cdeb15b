/*
 * Copies the document's whole text into the workspace item after every document change, then
 * refreshes the workspace.
 */
package com;

import javax.swing.event.DocumentEvent;

class ComponentTextUpdater extends StringDocumentListener {
   final Workspace workspace;

   ComponentTextUpdater(Workspace workspace) {
      this.workspace = workspace;
   }

   @Override
   public void onTextChanged(String text, DocumentEvent event) {
      // text can be null if reading the document failed; it is passed to the item unchanged.
      this.workspace.item.setText(text);
      this.workspace.refresh();
   }
}
