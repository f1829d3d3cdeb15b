/*
 * Runnable that sets the animator's scroll bar to a value fixed at construction.
 */
package com;

class ValueSetter implements Runnable {
   ValueSetter(ScrollBarAnimator target, int value) {
      this.target = target;
      this.value = value;
   }

   @Override
   public void run() {
      this.target.scrollBar.setValue(this.value);
   }

   final ScrollBarAnimator target;
   final int value;
}
