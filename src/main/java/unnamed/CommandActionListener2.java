/*
 * Action listener that, when fired, passes one class-level string to StringUtil.process. The
 * string is built once in the static initializer by XORing each character of a literal with a
 * fixed key combined with a mask that cycles through seven values by position.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommandActionListener2 implements ActionListener {
    final ManagePanel owner;
    private static final String text;

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int key = 106;
        int index = 0;
        while (true) {
            if (length <= index) {
                // intern() stores the built text as the shared canonical instance, which every
                // actionPerformed call then reuses.
                text = new String(chars).intern();
                break;
            }
            char current = chars[index];
            int mask;
            // The mask repeats every seven characters, so character i is XORed with key ^ mask(i %
            // 7); applying the same step a second time restores the input.
            switch (index % 7) {
                case 0:
                    mask = 25;
                    break;
                case 1:
                    mask = 44;
                    break;
                case 2:
                    mask = 119;
                    break;
                case 3:
                    mask = 78;
                    break;
                case 4:
                    mask = 67;
                    break;
                case 5:
                    mask = 57;
                    break;
                default:
                    mask = 49;
                    break;
            }
            chars[index] = (char) (current ^ (key ^ mask));
            index++;
        }
    }

    CommandActionListener2(ManagePanel panel) {
        this.owner = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        StringUtil.process(text);
    }
}
