/*
 * Button action that lets the user choose a color for the options' zoom model. Each time it runs,
 * it logs, builds the color chooser dialog once and reuses it, and fills the dialog with the zoom
 * model's current color. When showDialog returns 0, it stores the chosen color in the zoom model
 * and shows it as a swatch icon on the check box. The right panel is then updated from the zoom
 * model on every run, whatever the dialog result.
 */
package com;

import com.dialog.ColorChooserDialog;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 颜色选择动作处理器。 */
class ColorPickAction implements ActionListener {
   final OptionCheckBox iconLabel;
   final OptionsModel owner;
   /**
    * Null until the first action; after that the same dialog instance serves every later click.
    */
   private ColorChooserDialog dialog;
   /**
    * Filled once by the static block below; all four entries are used as arguments to the debug
    * log calls.
    */
   private static final String[] decodedStrings;

   static {
      // Each segment of each packed part is stored at the next free index, so the total segment
      // count must not exceed four.
      String[] strings = new String[4];
      int count = 0;
      String[] packed = {"", ""};
      // Length of the first segment of each part; the text itself gives the lengths of later
      // segments.
      int[] firstLengths = {29, 23};
      // Per-part value combined with the position key, so the same position gets a different mask
      // in each part.
      int[] seeds = {99, 20};
      for (int part = 0; part < packed.length; part++) {
         String s = packed[part];
         int length = firstLengths[part];
         int pos = 0;
         while (true) {
            char[] chars = s.substring(pos, pos + length).toCharArray();
            for (int j = 0; j < chars.length; j++) {
               int key;
               // The key repeats every seven positions within a segment; positions 5 and 6 use the
               // same key.
               switch (j % 7) {
                  case 0: key = 39; break;
                  case 1: key = 82; break;
                  case 2: key = 119; break;
                  case 3: key = 33; break;
                  case 4: key = 12; break;
                  case 5: key = 42; break;
                  default: key = 42; break;
               }
               // Each char is XORed with seed ^ key; for the first part at position 0 the mask is
               // 99 ^ 39 = 68.
               chars[j] = (char) (chars[j] ^ (seeds[part] ^ key));
            }
            // intern() makes equal decoded text share the JVM's pooled String instance.
            strings[count++] = new String(chars).intern();
            pos += length;
            // Ends this part once the cursor reaches or passes its end; otherwise a length char is
            // consumed before the next segment.
            if (pos >= s.length()) {
               break;
            }
            // 每段前一个字符给出该段长度
            length = s.charAt(pos);
            pos++;
         }
      }
      decodedStrings = strings;
   }

   /**
    * Keeps the owning options model and the check box whose icon shows the chosen color; the
    * dialog is built lazily on first use.
    */
   ColorPickAction(OptionsModel owner, OptionCheckBox iconLabel) {
      this.owner = owner;
      this.iconLabel = iconLabel;
      this.dialog = null;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      DebugLog.log(decodedStrings[3], decodedStrings[0], Boolean.valueOf(false));
      if(this.dialog == null) {
         // The dialog's parent is the window that contains the right panel.
         this.dialog = new ColorChooserDialog(WindowUtil.getWindow((Component) OptionsModel.getRightPanel(this.owner)));
      }

      // Starts the chooser from the zoom model's color, not from the last color left in the reused
      // dialog.
      this.dialog.setColor(OptionsModel.getZoomModel(this.owner).getColor());
      // Only a result of 0 applies the choice; any other result leaves the icon and the model
      // unchanged.
      if(this.dialog.showDialog() == 0) {
         Color c = this.dialog.getColor();
         DebugLog.log(decodedStrings[1], decodedStrings[2], c);
         this.iconLabel.setIcon(ImageFactory.createColorIcon(c));
         OptionsModel.getZoomModel(this.owner).setColor(c);
      }

      // Runs on every action, including a dismissed dialog, so the panel is refreshed from the
      // zoom model either way.
      OptionsModel.getRightPanel(this.owner).update(OptionsModel.getZoomModel(this.owner));
   }
}
