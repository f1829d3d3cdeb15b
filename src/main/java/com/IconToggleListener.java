/*
 * Reacts to a checkbox being toggled on an image editor panel. It logs the new selection state
 * through DebugLog, then shows or clears the panel's shared checked icon on the panel's image
 * label. The log labels are decoded once, when the class loads.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IconToggleListener implements ActionListener {
    final OptionCheckBox checkBox;
    final ImageEditorPanel owner;

    private static final String[] labels;

    // Decodes the packed label strings; each chunk is prefixed by its length.
    static {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // The first chunk's length is fixed. After each chunk, the char at the new offset gives
        // the next chunk's length, and the loop stops once the offset reaches the input length.
        char chunkLength = '\u0010';
        int offset = -1;
        while (true) {
            offset++;
            char[] data = packed.substring(offset, offset + chunkLength).toCharArray();
            int i = 0;
            while (data.length > i) {
                // Each char is XORed with 22 and with a value chosen by its index modulo 7.
                data[i] ^= 22 ^ (char) switch (i % 7) {
                    case 0 -> 51;
                    case 1 -> 57;
                    case 2 -> 82;
                    case 3 -> 16;
                    case 4 -> 78;
                    case 5 -> 100;
                    default -> 22;
                };
                i++;
            }
            decoded[count++] = new String(data).intern();
            if ((offset += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        labels = decoded;
    }

    IconToggleListener(ImageEditorPanel owner, OptionCheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean selected = checkBox.isSelected();
        DebugLog.log(labels[1], labels[0], Boolean.valueOf(selected));
        // A selected box sets the checked icon, and a cleared box passes null, which removes the
        // icon from the label.
        ImageEditorPanel.getImageLabel(owner).setIcon(selected ? ImageEditorPanel.checkedIcon : null);
    }
}
