/*
 * Repaints the owner session's canvas on every scroll-bar adjustment, ignoring the event's value
 * and type.
 */
package com;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class ScrollRepaintListener implements AdjustmentListener {
   ScrollRepaintListener(BookSession owner) {
      this.owner = owner;
   }

   @Override
   public void adjustmentValueChanged(AdjustmentEvent event) {
      this.owner.canvas.repaint();
   }

   final BookSession owner;
}
