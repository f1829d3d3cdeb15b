/*
 * Calls the owner's refresh on every property change, whatever property changed and whatever its
 * old and new values.
 */
package com;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyRefreshListener3 implements PropertyChangeListener {
   final PaddedTextUI owner;

   PropertyRefreshListener3(PaddedTextUI owner) {
      this.owner = owner;
   }

   @Override
   public void propertyChange(PropertyChangeEvent event) {
      owner.refresh();
   }
}
