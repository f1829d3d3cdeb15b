/*
 * On each action, sets the login dialog's status label to the translation of a fixed key, then
 * queues a LoginSubmitTask on the shared task queue. The label is therefore updated before the
 * submit task is queued.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextUpdateListener implements ActionListener {
    
    final LoginDialog ld;

    private static final String STATUS_TEXT_KEY;

    // xor-masked text
    static {
        // Each character is XORed with 5 ^ mask, where the mask cycles through seven values by
        // position.
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 74;
                    break;
                case 1:
                    mask = 107;
                    break;
                case 2:
                    mask = 25;
                    break;
                case 3:
                    mask = 57;
                    break;
                case 4:
                    mask = 84;
                    break;
                case 5:
                    mask = 85;
                    break;
                default:
                    mask = 87;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (5 ^ mask));
        }
        STATUS_TEXT_KEY = new String(chars).intern();
    }

    TextUpdateListener(LoginDialog ld) {
        this.ld = ld;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        
        // The key is translated on every action, so the current translation is always used.
        String text = StringUtil.translate(STATUS_TEXT_KEY);
        ld.statusLabel.setText(text);
        AppContext.taskQueue.submit(new LoginSubmitTask(this));
    }
}
