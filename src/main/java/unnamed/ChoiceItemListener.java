package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.SwingUtilities;

class ChoiceItemListener implements ItemListener {

    final FileListPanel owner;
    private static final String[] options;

    ChoiceItemListener(FileListPanel owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent evt) {
        String state = FileTable.getState();
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            Object item = evt.getItem();
            check:
            {
                if (item.toString().equals(options[1])) {
                    owner.dirty = false;
                    if (state != null) {
                        break check;
                    }
                }
                if (item.toString().equals(options[0])) {
                    owner.dirty = true;
                }
            }
            owner.refresh();
            SwingUtilities.invokeLater(new ScrollToTopTask2(this));
        }
    }

    static {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = '\u0004';
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 7) {
                    case 0: mask = 21; break;
                    case 1: mask = 2; break;
                    case 2: mask = 89; break;
                    case 3: mask = 18; break;
                    case 4: mask = 75; break;
                    case 5: mask = 20; break;
                    default: mask = 15; break;
                }
                chars[index] = (char) (chars[index] ^ (125 ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            // each further chunk is preceded by its length
            if ((pos += chunkLength) < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            break;
        }
        options = decoded;
    }
}
