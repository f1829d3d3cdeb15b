/*
 * Request subclass built from a key description: a key code, a key with modifiers, a hotkey or
 * plain text. Each constructor passes that text to Request and then applies one shared style
 * string. That string is decoded once when the class loads, by XORing each char with 102 ^ key,
 * where the key repeats every seven positions.
 */
package com;

import java.awt.event.KeyEvent;

public class KeyNameLabel extends Request {
   private static final String labelText;

   static {
      char[] chars = "".toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 7) {
            case 0: key = 26; break;
            case 1: key = 98; break;
            case 2: key = 25; break;
            case 3: key = 68; break;
            case 4: key = 2; break;
            case 5: key = 123; break;
            default: key = 75; break;
         }
         chars[i] = (char) (chars[i] ^ (102 ^ key));
      }
      labelText = new String(chars).intern();
   }

   /**
    * Uses Request's no-argument constructor; the shared style is still applied.
    */
   public KeyNameLabel() {
      this.applyLabel();
   }

   public KeyNameLabel(int keyCode) {
      super(KeyEvent.getKeyText(keyCode));
      this.applyLabel();
   }

   public KeyNameLabel(int keyCode, int modifiers) {
      // The modifier text comes before the key text in the string given to Request.
      super(KeyEvent.getKeyModifiersText(modifiers) + "" + KeyEvent.getKeyText(keyCode));
      this.applyLabel();
   }

   public KeyNameLabel(Hotkey hotkey) {
      super(hotkey.toString());
      this.applyLabel();
   }

   public KeyNameLabel(String text) {
      super(text);
      this.applyLabel();
   }

   /**
    * Every constructor ends here, so each instance gets the same interned style string.
    */
   private void applyLabel() {
      this.applyStyle(labelText);
   }
}
