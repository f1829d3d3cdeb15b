/*
 * Builds and shows a dialog owned by a Session4 window, filled with a new DialogContentPanel,
 * sized to that panel and centred over the owner. The constructor does all the work, so creating
 * an instance is enough to display it. The window title is produced once, in the static block, and
 * shared by every instance.
 */
package unnamed;

import javax.swing.JDialog;

import org.guard.WrappedException;

public class AppDialog2 extends JDialog {
   private static final long serialVersionUID = 3440002489618193589L;
   Session4 parent;
   DialogContentPanel contentPane;
   /**
    * Assigned only by the static block below; read by the constructor as the window title.
    */
   private static final String title;

   static {
      // decodes the title string
      char[] chars = "".toCharArray();
      int length = chars.length;
      int key = 88;

      // Each character is XORed with key ^ mask, where mask cycles through seven values by
      // position mod 7, so the eighth character reuses the first mask.
      for(int position = 0; length > position; position++) {
         int mask;
         switch(position % 7) {
         case 0:
            mask = 17;
            break;
         case 1:
            mask = 3;
            break;
         case 2:
            mask = 107;
            break;
         case 3:
            mask = 119;
            break;
         case 4:
            mask = 5;
            break;
         case 5:
            mask = 16;
            break;
         default:
            mask = 120;
         }

         chars[position] = (char)(chars[position] ^ (key ^ mask));
      }

      // Interned so every use refers to a single shared String instance.
      title = (new String(chars)).intern();
   }

   public AppDialog2(Session4 owner) {
      super(owner);
      DialogContentPanel.getState();
      this.parent = owner;
      this.setTitle(title);
      this.contentPane = new DialogContentPanel();
      this.setContentPane(this.contentPane);
      // pack comes after setContentPane so the size follows the panel's preferred size, and
      // centring comes after pack so it uses that final size.
      this.pack();
      this.setLocationRelativeTo(owner);
      this.setVisible(true);
      // Runs only after the dialog is visible; when WrappedException.current() is non-null, the
      // panel's static state is replaced with a new five-element array of zeros.
      if(WrappedException.current() != null) {
         DialogContentPanel.setState(new int[5]);
      }

   }
}
