/*
 * Supplies a rectangle at the origin sized to the owner session's content, reading width and
 * height fresh on each get call.
 */
package com;

import java.awt.Rectangle;

class BoundsSupplier2 implements Supplier2<Rectangle> {
   BoundsSupplier2(BookSession owner) {
      this.owner = owner;
   }

   @Override
   public Rectangle get() {
      return new Rectangle(0, 0, BookSession.getContent(this.owner).getWidth(), BookSession.getContent(this.owner).getHeight());
   }

   final BookSession owner;
}
