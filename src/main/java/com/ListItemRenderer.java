/*
 * A non-opaque label reused as the JList cell renderer for every cell: each call copies the list's
 * font, enabled state and selection-aware foreground, shows Icon values as an icon and anything
 * else as its toString text, then sets padding from the list UI. Because one component draws every
 * cell, each call must reset the icon and text it does not use.
 */
package com;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.ListUI;

import org.control.AppException;

public class ListItemRenderer extends TransparentPanel2 implements ListCellRenderer {
   private static final String name;


   public ListItemRenderer() {
      // The component name comes from the string decoded in the static block.
      this.setName(name);
   }

   @Override
   public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      boolean debug = DebugFlags.isSet();
      this.setFont(list.getFont());
      this.setEnabled(list.isEnabled());

      Color foreground;
      // Only the foreground follows selection; no background is set here.
      if(isSelected) {
         foreground = list.getSelectionForeground();
      } else {
         foreground = list.getForeground();
      }

      this.setForeground(foreground);

      content: {
         if(value instanceof Icon) {
            this.setIcon((Icon)value);
            // Icon values are shown with empty text.
            this.setText("");
            if(!debug) {
               break content;
            }

            AppException.setFlags(new int[4]);
         }

         // The icon is cleared because this same component drew the previous cell, whose icon
         // would otherwise stay.
         this.setIcon((Icon)null);
         String text;
         if(value == null) {
            // A null value shows empty text rather than the word null.
            text = "";
         } else {
            text = value.toString();
         }

         this.setText(text);
      }

      ListUI listUI = list.getUI();
      int padding;
      if(listUI instanceof RoundedSelectionListUI) {
         padding = ((RoundedSelectionListUI)listUI).getPadding();
      } else {
         // Lists with another UI use RenderSettings.fontSize as the padding unit.
         padding = RenderSettings.fontSize;
      }

      int top = padding + 2;
      // For example with padding 3 and an icon, setPadding receives 5, 5, 5 and 7; without an icon
      // the second value is 7 instead of 5.
      int leftGap = this.getIcon() != null?2:4;
      this.setPadding(top, padding + leftGap, padding + 2, padding + 4);
      this.setComponentOrientation(list.getComponentOrientation());
      // The renderer returns itself, which subclasses rely on when they cast the result.
      return this;
   }

   // decodes the component name
   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      int key = 15;
      int index = 0;

      while(index < length) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 38;
            break;
         case 1:
            mask = 32;
            break;
         case 2:
            mask = 3;
            break;
         case 3:
            mask = 121;
            break;
         case 4:
            mask = 23;
            break;
         case 5:
            mask = 2;
            break;
         default:
            mask = 28;
         }

         // Each character is XORed with key 15 combined with a mask picked by index mod 7.
         chars[index] = (char)(chars[index] ^ (key ^ mask));
         ++index;
      }

      name = (new String(chars)).intern();
   }
}
