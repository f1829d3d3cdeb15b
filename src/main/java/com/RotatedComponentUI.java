/*
 * Paints the parent UI's output rotated by a quarter turn, with the direction chosen by the
 * flipped flag together with the component's orientation. It reports no baseline and OTHER resize
 * behaviour.
 */
package com;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class RotatedComponentUI extends BaseComponentUI {
   public static ComponentUI createUI(JComponent c) {
      return new RotatedComponentUI();
   }

   public boolean isFlipped() {
      return this.flipped;
   }

   public void setFlipped(boolean flipped) {
      this.flipped = flipped;
   }

   @Override
   public int getBaseline(JComponent c, int width, int height) {
      // Calls the parent implementation but discards its result and always returns -1.
      super.getBaseline(c, width, height);
      return -1;
   }

   @Override
   public Component.BaselineResizeBehavior getBaselineResizeBehavior(JComponent c) {
      super.getBaselineResizeBehavior(c);
      return Component.BaselineResizeBehavior.OTHER;
   }

   @Override
   public void paint(Graphics g, JComponent c) {
      int flags = LayoutFlags.getFlag();
      // Rotation is applied to a copy of the graphics rather than the caller's context.
      Graphics2D g2 = (Graphics2D)g.create();
      // Rotates clockwise when flipped in left-to-right orientation or not flipped in
      // right-to-left; otherwise it rotates counterclockwise.
      if(c.getComponentOrientation().isLeftToRight() ? this.flipped : !this.flipped) {
         // The clockwise turn pivots on (width/2, width/2), the counterclockwise turn on
         // (height/2, height/2); for a 40 by 100 component these are (20,20) and (50,50).
         g2.rotate(1.5707963267948966D, (double)(c.getSize().width / 2), (double)(c.getSize().width / 2));
         if(flags != 0) {
            g2.rotate(-1.5707963267948966D, (double)(c.getSize().height / 2), (double)(c.getSize().height / 2));
         }
      } else {
         g2.rotate(-1.5707963267948966D, (double)(c.getSize().height / 2), (double)(c.getSize().height / 2));
      }

      super.paint(g2, c);
   }

   protected boolean flipped = false;
}
