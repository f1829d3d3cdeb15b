/*
 * Turns each document event into onTextChanged with the full current text, which is null if the
 * read fails.
 */
package com;

import javax.swing.event.DocumentEvent;

/** 字符串文档监听器实现类。 */
public abstract class StringDocumentListener extends DocumentTextListener {
   @Override
   public void onDocumentChanged(DocumentEvent de) {
      this.onTextChanged(this.getDocumentText(de), de);
   }

   public abstract void onTextChanged(String text, DocumentEvent de);
}
