/*
 * Moves a scroll bar toward a target value on a background thread, stepping every 25 ms and
 * applying each value on the Swing event thread through ValueSetter.
 */
package com;

import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

class ScrollBarAnimator implements Runnable {

   final JScrollBar scrollBar;
   final int target;
   final int step;

   ScrollBarAnimator(JScrollBar scrollBar, int target, int step) {
      this.scrollBar = scrollBar;
      this.target = target;
      this.step = step;
   }

   @Override
   public void run() {
      // Claims the shared animation slot; a later animation that takes it makes this loop set its
      // own interrupt flag.
      WindowUtil.setAnimationThread(Thread.currentThread());
      String[] cache = SwingUtil.getCache();
      int value = this.scrollBar.getValue();

      while (value != this.target) {
         if (WindowUtil.getAnimationThread() != Thread.currentThread()) {
            Thread.currentThread().interrupt();
         }

         if (value != this.target) {
            // Moves a quarter of the remaining distance, at least one unit, scaled by step. From 0
            // toward 100 with step 1, the values run 25, 43 and so on.
            int delta = this.step * Math.max(Math.abs(value - this.target) / 4, 1);
            value += delta;
            SwingUtilities.invokeLater(new ValueSetter(this, value));
            if (this.step < 0 && value == this.scrollBar.getMinimum() || this.step > 0 && value == this.scrollBar.getMaximum() && cache != null) {
               return;
            }
         }

         ThreadUtil.sleepQuietly(25L);
         if (cache == null) {
            break;
         }
      }

   }
}
