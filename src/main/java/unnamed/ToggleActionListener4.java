/*
 * Copies the check item's selected state into the settings' option flag, then saves the settings
 * immediately, so every toggle is written out at once.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleActionListener4 implements ActionListener {
   final ButtonPanel owner;

   ToggleActionListener4(ButtonPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      AppContext.getInstance().getSettings().setOptionEnabled(this.owner.checkItem.isSelected());
      AppContext.getInstance().saveSettings();
   }
}
