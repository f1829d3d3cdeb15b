/*
 * Interactive KeyValueStore and PromptProvider built on Swing option panes. isValid shows a
 * password field in an OK/Cancel dialog and keeps the typed text as the value when the result is
 * 0. hasKey asks a two-button question, setValue only shows a message, and promptForValues hands
 * off to FieldDialog. The dialog title and button labels come from strings decoded once when the
 * class loads.
 */
package com;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class PasswordPrompt implements KeyValueStore, PromptProvider {
   private String password;
   private String savedText;
   private JTextField inputField;

   public PasswordPrompt() {
      this.password = null;
      this.savedText = null;
      // Created once and never cleared, so text typed in one prompt is still there the next time
      // isValid shows it.
      this.inputField = new JPasswordField(20);
   }

   @Override
   public String getValue() {
      return this.password;
   }

   @Override
   public String getKey() {
      return this.savedText;
   }

   @Override
   public boolean hasKey(String key) {
      // options[0] is also the initial selection, and only choosing it returns true; closing the
      // dialog gives -1 and therefore false.
      Object[] options = new Object[]{decodedStrings[2], decodedStrings[1]};
      // -1 is JOptionPane.DEFAULT_OPTION and 2 is WARNING_MESSAGE; the custom options array
      // replaces the default buttons.
      int result = JOptionPane.showOptionDialog(null, key, decodedStrings[0], -1, 2, null, options, options[0]);
      return result == 0;
   }

   @Override
   public boolean isValid(String save) {
      // 2 is OK_CANCEL_OPTION and 0 is OK_OPTION; cancelling or closing leaves the stored password
      // unchanged.
      int result = JOptionPane.showConfirmDialog(null, new Object[]{this.inputField}, save, 2);
      if (result == 0) {
         this.password = this.inputField.getText();
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean isEnabled(String action) {
      // Every action is allowed, whatever its name.
      return true;
   }

   @Override
   public void setValue(String prompt) {
      JOptionPane.showMessageDialog(null, prompt);
   }

   @Override
   public String[] promptForValues(Component panel, String title, String note, String instruction, String[] fields, boolean[] required) {
      return FieldDialog.promptFields(panel, title, note, instruction, fields, required);
   }

   private static final String[] decodedStrings;

   static {
      // Three entries come from one packed string; the first segment is 7 chars long.
      String[] d = new String[3];
      int o = 0;
      String s = "";
      // m is the end bound that stops the loop once the cursor reaches it.
      int m = s.length();
      int length = 7;
      int pos = 0;
      while (true) {
         char[] c = s.substring(pos, pos + length).toCharArray();
         for (int j = 0; j < c.length; j++) {
            int k;
            switch (j % 7) {
               case 0: k = 80; break;
               case 1: k = 46; break;
               case 2: k = 121; break;
               case 3: k = 121; break;
               case 4: k = 102; break;
               case 5: k = 122; break;
               default: k = 58; break;
            }
            // The mask for each char is 89 ^ k, with k repeating every seven positions; for
            // example, position 0 gives 89 ^ 80 = 9.
            c[j] = (char) (c[j] ^ (89 ^ k));
         }
         d[o++] = new String(c).intern();
         pos += length;
         if (pos >= m) {
            break;
         }
         // 每段前一个字符给出该段长度
         length = s.charAt(pos);
         pos++;
      }
      decodedStrings = d;
   }
}
