/*
 * Reacts to the option checkbox by reading its selection, storing it in Settings under a key pair
 * from the class's string table, and passing the same value to the owner panel's canvas. The
 * static initializer builds the string table once, before any event can reach this listener.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleCheckListener implements ActionListener {
    final OptionCheckBox toggle;
    final ImageEditorPanel owner;
    private static final String[] strings;

    ToggleCheckListener(ImageEditorPanel owner, OptionCheckBox toggle) {
        this.owner = owner;
        this.toggle = toggle;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // Read once so the stored setting and the canvas receive the same value.
        boolean selected = this.toggle.isSelected();
        Settings.put(strings[0], strings[1], selected);
        ImageEditorPanel.getCanvas(this.owner).setToggleState(selected);
    }

    // Decodes the length-prefixed string table.
    static {
        String[] decoded = new String[2];
        int index = 0;
        String packed = "";
        int packedLength = packed.length();
        // Only the first chunk's length is fixed here; each later length is read from the
        // character right after the previous chunk.
        char chunkLength = 15;
        int offset = -1;
        while (true) {
            // Stepping past the length character before each substring; starting at -1 makes the
            // first chunk begin at 0.
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 7) {
                case 0:
                    key = 105;
                    break;
                case 1:
                    key = 62;
                    break;
                case 2:
                    key = 71;
                    break;
                case 3:
                    key = 80;
                    break;
                case 4:
                    key = 121;
                    break;
                case 5:
                    key = 32;
                    break;
                default:
                    key = 75;
                }

                // Each character is XORed with a key that cycles every 7 positions, combined with
                // a class constant.
                chars[i] = (char) (chars[i] ^ (120 ^ key));
            }

            decoded[index++] = new String(chars).intern();
            // Stops once the offset reaches the end of the packed text; the chunk count must match
            // the array size of 2 or the index runs past it.
            if ((offset += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        strings = decoded;
    }
}
