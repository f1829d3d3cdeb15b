/*
 * When a left-button release lands inside the target's local bounds, runs the target's activate
 * and then refreshState; releasing anywhere else does nothing.
 */
package com;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class ClickReleaseListener extends MouseAdapter {
   ClickReleaseListener(ActionTarget2 target) {
      this.target = target;
   }

   @Override
   public void mouseReleased(MouseEvent e) {
      if(this.isClickInside(e)) {
         this.target.activate();
         this.target.refreshState();
      }

   }

   /**
    * The target is cast to Component here, so a target that is not a Component throws
    * ClassCastException.
    */
   private boolean isClickInside(MouseEvent event) {
      return SwingUtilities.isLeftMouseButton(event) && WindowUtil.getLocalBounds((Component) this.target).contains(event.getPoint());
   }

   final ActionTarget2 target;
}
