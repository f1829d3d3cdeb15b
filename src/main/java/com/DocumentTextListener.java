/*
 * Base for the document listeners here: insert, remove and attribute-change notifications all go
 * to one abstract callback. Subclasses read the whole text through getDocumentText.
 * StringDocumentListener and IntegerDocumentListener extend it to deliver text or a parsed
 * integer.
 */
package com;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/** 文档文本监听器，将所有文档事件转给同一个回调。 */
public abstract class DocumentTextListener implements DocumentListener {
   @Override
   public void insertUpdate(DocumentEvent de) {
      this.onDocumentChanged(de);
   }

   @Override
   public void removeUpdate(DocumentEvent de) {
      this.onDocumentChanged(de);
   }

   @Override
   public void changedUpdate(DocumentEvent de) {
      this.onDocumentChanged(de);
   }

   /** 文档内容变更回调。 */
   public abstract void onDocumentChanged(DocumentEvent de);

   /** 获取文档当前文本内容，读取失败时返回 null。 */
   protected String getDocumentText(DocumentEvent de) {
      Document doc = de.getDocument();

      String text;
      try {
         // Reads from offset 0 to the current length, so this is the full text at the time of the
         // event, not just the changed range.
         text = doc.getText(0, doc.getLength());
      } catch (BadLocationException bx) {
         // A bad offset yields null instead of an exception, so callers must handle null text.
         text = null;
      }

      return text;
   }
}
