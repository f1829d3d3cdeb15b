/*
 * On an action, launches the profile named in the table's selected row through the main frame's
 * profile launcher, passing null as the second argument.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RowSelectionListener2 implements ActionListener {
   final Worker2 owner;

   RowSelectionListener2(Worker2 owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      int selectedRow = this.owner.table.getSelectedRow();
      String name;
      // getSelectedRow returns -1 when no row is selected; nothing happens then, nor when the
      // row's name is null.
      if(selectedRow > -1 && (name = ((ProfileEntry)this.owner.model.getRows().get(selectedRow)).getName()) != null) {
         AppContext.getInstance().getUi().getMainFrame().getContentPanel().getProfilePanel().getLauncher().launch(name, null);
      }

   }
}
