/*
 * On any property change, asks the owning chart model to reposition the component using the
 * supplier, then has the callback record the leader location.
 */
package com;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyUpdateListener implements PropertyChangeListener {
   PropertyUpdateListener(ChartModel owner, Component component, Supplier2 supplier, WindowLocationLink callback) {
      this.owner = owner;
      this.component = component;
      this.supplier = supplier;
      this.callback = callback;
   }

   /**
    * The event is not inspected; every property change triggers the same two calls.
    */
   @Override
   public void propertyChange(PropertyChangeEvent evt) {
      this.owner.updateLocation(this.component, this.supplier);
      this.callback.recordLeaderLocation();
   }

   final Component component;
   final Supplier2 supplier;
   final WindowLocationLink callback;
   final ChartModel owner;
}
