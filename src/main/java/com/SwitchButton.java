package com;

import javax.swing.Icon;

/**
 * A label used as an on/off switch whose checked state lives in its UI delegate, not in a field:
 * isChecked and setChecked read and write the flipped flag of the installed RotatedComponentUI.
 * Each constructor ends by calling setChecked, so a RotatedComponentUI must already be installed
 * at that point. updateUI creates the configured delegate class by reflection when the current
 * delegate is missing or of another type, and falls back to a plain RotatedComponentUI if that
 * fails.
 */
public class SwitchButton extends TextLabel {
   private static final String uiClassID;


   public SwitchButton() {
      // The no-argument form starts unchecked.
      this(false);
   }

   public SwitchButton(boolean checked) {
      this.setChecked(checked);
   }

   public SwitchButton(Icon icon) {
      this(icon, false);
   }

   public SwitchButton(Icon icon, boolean checked) {
      super(icon);
      this.setChecked(checked);
   }

   public SwitchButton(Icon icon, int horizontalAlignment) {
      this(icon, horizontalAlignment, false);
   }

   public SwitchButton(Icon icon, int horizontalAlignment, boolean checked) {
      super(icon, horizontalAlignment);
      this.setChecked(checked);
   }

   public SwitchButton(String text) {
      this(text, false);
   }

   public SwitchButton(String text, boolean checked) {
      super(text);
      this.setChecked(checked);
   }

   public SwitchButton(String text, int horizontalAlignment) {
      this(text, horizontalAlignment, false);
   }

   public SwitchButton(String text, int horizontalAlignment, boolean checked) {
      super(text, horizontalAlignment, new Object[0]);
      this.setChecked(checked);
   }

   public SwitchButton(String text, Icon icon, int horizontalAlignment) {
      this(text, icon, horizontalAlignment, false);
   }

   public SwitchButton(String text, Icon icon, int horizontalAlignment, boolean checked) {
      super(text, icon, horizontalAlignment, new Object[0]);
      this.setChecked(checked);
   }

   public boolean isChecked() {
      return this.getCheckUI().isFlipped();
   }

   public void setChecked(boolean checked) {
      this.getCheckUI().setFlipped(checked);
   }

   @Override
   public RotatedComponentUI getCheckUI() {
      // Throws ClassCastException if some other delegate type was installed through setUI.
      return (RotatedComponentUI)this.getUI();
   }

   @Override
   public void updateUI() {
      int state = OutputCollector.getState();

      if(this.getUI() == null || !(this.getUI() instanceof RotatedComponentUI)) {
         try {
            // The cast is inside the try, so a created object of the wrong type also ends in the
            // catch and gets the default delegate.
            this.setUI((RotatedComponentUI)ReflectUtil.newInstanceQuietly(UiDelegates.switchButtonUI, new Object[0]));
            return;
         } catch (Throwable e) {
            // fall back to the default delegate when the configured one cannot be created
            ErrorLog.log(this, e);
            this.setUI(new RotatedComponentUI());
            if(state != 0) {
               return;
            }
         }
      }

      // An existing RotatedComponentUI is installed again instead of being replaced by a new
      // object.
      this.setUI(this.getUI());
   }

   @Override
   public String getUIClassID() {
      // Returns the id decoded in the static block, used when the look and feel looks up a
      // delegate for this component.
      return uiClassID;
   }

   // decodes the UI class id
   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      int key = 26;
      int index = 0;

      while(index < length) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 85;
            break;
         case 1:
            mask = 28;
            break;
         case 2:
            mask = 126;
            break;
         case 3:
            mask = 106;
            break;
         case 4:
            mask = 122;
            break;
         case 5:
            mask = 88;
            break;
         default:
            mask = 52;
         }

         // Each character is XORed with key 26 combined with a mask picked by index mod 7.
         chars[index] = (char)(chars[index] ^ (key ^ mask));
         ++index;
      }

      uiClassID = new String(chars).intern();
   }
}
