/*
 * A styled label with a fixed icon that watches mouse events across the whole application through
 * a toolkit-wide AWT listener. The constructor registers a GlobalMouseListener bound to this
 * component; handleMouse wraps each event in a MouseTooltipUpdater and passes it to
 * WindowUtil.runLater, so the update runs later instead of inside event delivery. Package-level
 * static accessors expose the private handler and the registered listener to other classes.
 */
package com;

import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;

public class ItemTable extends StyledComponent {
   /**
    * Loaded once when the class is initialised, from the resource path decoded in the static
    * block, and shared by every instance.
    */
   public static final ImageIcon icon;
   private AWTEventListener mouseListener;


   public ItemTable() {
      this.mouseListener = null;
      this.setIcon(icon);
      this.mouseListener = new GlobalMouseListener(this);
      // 16 = mouse event mask
      Toolkit.getDefaultToolkit().addAWTEventListener(this.mouseListener, 16L);
   }

   private void handleMouse(MouseEvent event) {
      MouseTooltipUpdater updater = new MouseTooltipUpdater(this, event);
      WindowUtil.runLater(updater);
   }

   static void dispatchMouse(ItemTable table, MouseEvent event) {
      table.handleMouse(event);
   }

   static AWTEventListener getMouseListener(ItemTable table) {
      return table.mouseListener;
   }

   // decodes the icon's resource path
   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      int key = 19;
      int index = 0;

      while(index < length) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 111;
            break;
         case 1:
            mask = 18;
            break;
         case 2:
            mask = 74;
            break;
         case 3:
            mask = 7;
            break;
         case 4:
            mask = 79;
            break;
         case 5:
            mask = 25;
            break;
         default:
            mask = 50;
         }

         // Each character is XORed with key 19 combined with a mask picked by index mod 7.
         chars[index] = (char)(chars[index] ^ (key ^ mask));
         ++index;
      }

      String path = (new String(chars)).intern();
      // If the resource is not found getResource returns null and the ImageIcon constructor fails,
      // which aborts class initialisation.
      icon = new ImageIcon(ItemTable.class.getResource(path));
   }
}
