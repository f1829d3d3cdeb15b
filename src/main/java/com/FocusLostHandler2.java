/*
 * Forwards focus-lost events to the owning editor panel's onFocusLost; FocusAdapter leaves
 * focus-gained events as no-ops.
 */
package com;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusLostHandler2 extends FocusAdapter {
   final EditorPanel owner;

   FocusLostHandler2(EditorPanel owner) {
      this.owner = owner;
   }

   @Override
   public void focusLost(FocusEvent e) {
      this.owner.onFocusLost();
   }
}
