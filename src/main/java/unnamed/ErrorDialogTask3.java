/*
 * Runnable that shows a modal error dialog built from the owner's source frame and message, with a
 * title fixed once when the class loads.
 */
package unnamed;

import javax.swing.JOptionPane;

class ErrorDialogTask3 implements Runnable {

    final ErrorNotifier owner;
    private static final String title;

    ErrorDialogTask3(ErrorNotifier cq) {
        super();
        this.owner = cq;
    }

    @Override
    public void run() {
        // The frame is the dialog's parent, and showMessageDialog blocks until the user dismisses
        // it.
        JOptionPane.showMessageDialog(
                owner.source.frame,
                owner.source.message,
                title,
                JOptionPane.ERROR_MESSAGE);
    }

    static {
        // The title comes from a character array in which each char is XORed with 28 ^ mask, where
        // mask cycles through seven values by position modulo 7.
        char[] chars = "".toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0: mask = 106; break;
                case 1: mask = 114; break;
                case 2: mask = 26; break;
                case 3: mask = 91; break;
                case 4: mask = 84; break;
                case 5: mask = 29; break;
                default: mask = 93; break;
            }
            chars[pos] = (char) (chars[pos] ^ (28 ^ mask));
        }
        title = new String(chars).intern();
    }
}
