/*
 * Handles Enter in a PathCompletionField's path field. It strips trailing slashes from the trimmed
 * text, moves the caret to the end, and passes the path to a FileOpenTask run on the shared
 * AppContext scheduler.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class EnterKeyListener2 implements KeyListener {
   final PathCompletionField owner;

   EnterKeyListener2(PathCompletionField owner) {
      this.owner = owner;
   }

   public void keyTyped(KeyEvent event) {
   }

   public void keyReleased(KeyEvent event) {
   }

   public void keyPressed(KeyEvent event) {
      String currentRoot = PathCompletionField.getCurrentRoot();
      // 10 is the key code for Enter; every other key is ignored.
      if(event.getKeyCode() == 10) {
         String path = this.owner.pathField.getText().trim();
         boolean trimmed = false;

         // strips trailing slashes before opening the path
         while(true) {
            // When getCurrentRoot() is null, "a/b//" becomes "a/b" and is written back. When it is
            // non-null, one slash is removed per press and the field text is not updated.
            if(path.endsWith("/")) {
               path = path.substring(0, path.length() - 1);
               trimmed = true;
               if(currentRoot != null) {
                  break;
               }

               continue;
            }

            if(trimmed) {
               this.owner.pathField.setText(path);
            }

            break;
         }

         String finalPath = path;
         this.owner.pathField.setCaretPosition(this.owner.pathField.getDocument().getLength());
         AppContext.scheduler.execute(new FileOpenTask(this, finalPath));
      }

   }
}
