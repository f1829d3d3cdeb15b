/*
 * Forwards each focus-lost event to the EditorHost's handleFocusLost; focus-gained events are
 * ignored.
 */
package com;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusLostListener extends FocusAdapter
{
   final EditorHost owner;
   
   FocusLostListener( EditorHost editorHost ) {
      owner = editorHost;
   }
   
   @Override
   public void focusLost( FocusEvent e ) {
      owner.handleFocusLost();
   }
}
