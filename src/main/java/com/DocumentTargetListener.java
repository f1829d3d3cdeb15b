/*
 * Turns the single document callback into a call on a handler supplied separately. That handler
 * then does not have to implement the three DocumentListener methods itself.
 */
package com;

import javax.swing.event.DocumentEvent;

/** 文档变更监听适配器，委托给 DocumentChangeListener 处理。 */
class DocumentTargetListener extends DocumentTextListener {
   final DocumentChangeListener target;

   DocumentTargetListener(DocumentChangeListener listener) {
      this.target = listener;
   }

   @Override
   public void onDocumentChanged(DocumentEvent event) {
      this.target.onDocumentChange(event);
   }
}
