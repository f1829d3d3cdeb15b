package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectionListener implements ActionListener {
    final OptionCheckBox checkBox;
    final ImageEditorPanel owner;
    private static final String[] texts;

    // Decodes the string table.
    static {
        String[] decoded = new String[2];
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u000f';
        int pos = -1;
        outer:
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int count = chars.length;
            int seed = 34;
            int j = 0;
            while (true) {
                if (count <= j) {
                    String value = new String(chars).intern();
                    decoded[index++] = value;
                    if ((pos += chunkLength) < packedLength) {
                        chunkLength = packed.charAt(pos);
                        break;
                    }
                    texts = decoded;
                    break outer;
                }
                int key;
                switch (j % 7) {
                    case 0:
                        key = 27;
                        break;
                    case 1:
                        key = 64;
                        break;
                    case 2:
                        key = 118;
                        break;
                    case 3:
                        key = 105;
                        break;
                    case 4:
                        key = 110;
                        break;
                    case 5:
                        key = 113;
                        break;
                    default:
                        key = 41;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (seed ^ key));
                j++;
            }
        }
    }

    SelectionListener(ImageEditorPanel owner, OptionCheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        boolean selected = this.checkBox.isSelected();
        String[] strings = texts;
        Logger2.log(strings[0], strings[1], Boolean.valueOf(selected));
        ImageEditorPanel.getCanvas(this.owner).setOptionEnabled(selected);
    }
}
