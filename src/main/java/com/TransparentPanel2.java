/*
 * A TextLabel that is not opaque, so the component behind it shows through.
 */
package com;

public class TransparentPanel2 extends TextLabel {
   public TransparentPanel2() {
      this.setOpaque(false);
   }
}
