/*
 * Adjusts the panel's preferred size from its owner LayoutItem. For placement 1 or 3 the width
 * follows the content's preferred width plus insets, and the height is scaled by scale when that
 * is below 1. For other placements the height follows the content and the width is scaled. A scale
 * of 1 or more leaves the scaled axis at the superclass size.
 */
package com;

import java.awt.Dimension;
import java.awt.Insets;

class PreferredSizeAdjuster extends BasePanel {
   final LayoutItem owner;

   PreferredSizeAdjuster(LayoutItem owner) {
      this.owner = owner;
   }

   @Override
   public Dimension getPreferredSize() {
      String[] strings = LayoutItem.getFlags();
      Dimension size = super.getPreferredSize();
      String[] strings1 = strings;
      if (this.owner.placement == 1 || this.owner.placement == 3) {
         if (this.owner.content != null) {
            Insets insets = this.getInsets();
            size.width = insets.left + this.owner.content.getPreferredSize().width + insets.right;
         }

         if (!(this.owner.scale < 1.0F)) {
            return size;
         }

         // Height 40 with scale 0.75 becomes 30; Math.round keeps the result an int.
         size.height = Math.round((float)size.height * this.owner.scale);
         // With a null flags array the method falls through and also applies the other placements'
         // adjustments.
         if (strings1 != null) {
            return size;
         }
      }

      if (this.owner.content != null) {
         Insets insets = this.getInsets();
         size.height = insets.top + this.owner.content.getPreferredSize().height + insets.bottom;
      }

      if (this.owner.scale < 1.0F) {
         size.width = Math.round((float)size.width * this.owner.scale);
      }

      return size;
   }
}
