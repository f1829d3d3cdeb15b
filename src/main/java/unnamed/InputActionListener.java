package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class InputActionListener implements ActionListener {
  final RowPopupMenu owner;
  
  private static final String promptText;
  static {
	  char[] chars = "".toCharArray();
	  int length = chars.length;
	  for (int i = 0; i < length; chars[i]^='K'^((i % 7==1)?'9':(i % 7==0)?']':(i % 7==2)? '\f': (i % 7==3)?'8':(i % 7==4)?'=':(i % 7==5)? '6': '\u0006'),i++);
	  promptText =  new String(chars).intern();
  }
  
   InputActionListener(RowPopupMenu menu) {
      this.owner = menu;
   }

   public void actionPerformed(ActionEvent event) {
       String input = JOptionPane.showInputDialog(this.owner.table.getParent(), promptText);
      if(input != null && !input.equals("")) {
         AppContext.scheduler.submit(new ParentRefreshTask(this, input));
      }

   }
}
