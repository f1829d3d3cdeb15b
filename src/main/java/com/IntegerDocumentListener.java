/*
 * On each document change, parses the full text as a decimal int and passes the boxed value to
 * onIntegerChanged.
 */
package com;

import javax.swing.event.DocumentEvent;

public abstract class IntegerDocumentListener extends DocumentTextListener {
   @Override
   public void onDocumentChanged(DocumentEvent de) {
      try {
         int value = Integer.parseInt(getDocumentText(de));
         onIntegerChanged(Integer.valueOf(value), de);
      } catch (Throwable th) {
         onIntegerChanged(null, de);
      }
   }

   public abstract void onIntegerChanged(Integer value, DocumentEvent de);
}
