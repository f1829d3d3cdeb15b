/*
 * A label whose constructors all hand off to TextLabel with alignment value 0 and then apply the
 * same padding, Theme.maxLines on each of the four sides.
 */
package com;

import javax.swing.Icon;

public class StyledComponent extends TextLabel {
   public StyledComponent() {
      super("", 0, new Object[0]);
      this.applyDefaults();
   }

   public StyledComponent(Icon icon) {
      super(icon, 0);
      this.applyDefaults();
   }

   public StyledComponent(String text) {
      super(text, 0, new Object[0]);
      this.applyDefaults();
   }

   public StyledComponent(String text, Icon icon) {
      super(text, icon, 0, new Object[0]);
      this.applyDefaults();
   }

   private void applyDefaults() {
      this.setPadding(Theme.maxLines, Theme.maxLines, Theme.maxLines, Theme.maxLines);
   }
}
