package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckBoxAction implements ActionListener {

    final ToggleControl checkBox;
    final ImageEditorPanel editor;
    private static final String[] strings;

    static {
        String[] decoded = new String[2];
        int count = 0;
        String data = "";
        int length = "".length();
        char chunkLength = '\u000b';
        int index = -1;
        while (true) {
            index++;
            char[] chars = data.substring(index, index + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 17;
                        break;
                    case 1:
                        key = 95;
                        break;
                    case 2:
                        key = 4;
                        break;
                    case 3:
                        key = 3;
                        break;
                    case 4:
                        key = 13;
                        break;
                    case 5:
                        key = 120;
                        break;
                    default:
                        key = 64;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (125 ^ key));
            }
            decoded[count++] = new String(chars).intern();
            if ((index += chunkLength) >= length) {
                break;
            }
            chunkLength = data.charAt(index);
        }
        strings = decoded;
    }

    CheckBoxAction(ImageEditorPanel editor, ToggleControl checkBox) {
        this.editor = editor;
        this.checkBox = checkBox;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        boolean checked = checkBox.isSelected();
        Logger2.log(strings[1], strings[0], checked);
        ImageEditorPanel.getCanvas(editor).setShowCrosshair(checked);
    }
}
