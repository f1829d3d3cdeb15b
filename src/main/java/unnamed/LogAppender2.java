/*
 * A Runnable that appends one line to a LogDialog2's log area, has the console trim its lines, and
 * scrolls to the end. When the text starts with a fixed prefix, it also schedules a
 * DelayedHideTask.
 */
package unnamed;

class LogAppender2 implements Runnable {
   final String text;
   final LogDialog2 console;
   private static final String prefix;

   static {
      // decodes the prefix string
      char[] chars = "".toCharArray();
      int length = chars.length;
      int key = 39;

      for(int position = 0; length > position; position++) {
         int mask;
         switch(position % 7) {
         case 0:
            mask = 86;
            break;
         case 1:
            mask = 73;
            break;
         case 2:
            mask = 62;
            break;
         case 3:
            mask = 105;
            break;
         case 4:
            mask = 48;
            break;
         case 5:
            mask = 25;
            break;
         default:
            mask = 4;
         }

         // Each character is XORed with key ^ mask, with mask chosen by position mod 7.
         chars[position] = (char)(chars[position] ^ (key ^ mask));
      }

      prefix = (new String(chars)).intern();
   }

   LogAppender2(LogDialog2 console, String text) {
      this.console = console;
      this.text = text;
   }

   public void run() {
      // The newline is added here, so each run appends exactly one line.
      this.console.logArea.append(this.text + "\n");
      // Trimming runs before the caret move, so the caret is placed at the end of the already
      // trimmed document.
      this.console.trimLines(this.console.logArea);
      // Putting the caret at the document length scrolls the area to the newest line.
      this.console.logArea.setCaretPosition(this.console.logArea.getDocument().getLength());
      if(this.text.startsWith(prefix)) {
         AppContext.scheduler.execute(new DelayedHideTask(this));
      }

   }
}
