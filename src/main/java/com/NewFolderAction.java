/*
 * Creates a subdirectory of the owner's current folder when an action fires. The name comes from a
 * looked-up message passed through FileUtil.resolveName against that folder; on success the folder
 * is added to owner.folderTree and selected, otherwise an error dialog is shown. Nothing happens
 * when no current folder is set.
 */
package com;

import com.ui.OptionPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

class NewFolderAction implements ActionListener {

    final RegistryEntry owner;

    private static final String[] messages;

    // Decodes the string table; each part is preceded by its length.
    static {

        String[] decoded = new String[3];
        int count = 0;
        String data = "";
        int length = data.length();
        char partLength = '#';
        int offset = -1;

        if (data.isEmpty()) java.util.Arrays.fill(decoded, ""); else
        while (true) {

            offset++;
            char[] chars = data.substring(offset, offset + partLength).toCharArray();

            for(int k = 0; k < chars.length; k++) {
                int key;
                switch (k % 7) {
                    case 0: key = 24; break;
                    case 1: key = 85; break;
                    case 2: key = 65; break;
                    case 3: key = 2; break;
                    case 4: key = 115; break;
                    case 5: key = 127; break;
                    default: key = 49; break;
                }
                // Each character is XORed with a key that cycles every seven characters, combined
                // with a fixed constant.
                chars[k] = (char) (chars[k] ^ (123 ^ key));
            }

            decoded[count++] = new String(chars).intern();

            // Reaching the end of the data ends decoding; decoded has three slots, so the data may
            // hold at most three parts.
            if ((offset += partLength) >= length) break;

            partLength = data.charAt(offset);

        }

        messages = decoded;

    }

    NewFolderAction(RegistryEntry owner) {
        this.owner = owner;
    }

    @Override public void actionPerformed(ActionEvent e) {

        FileChooserPanel.getPendingLabel();

        if (owner.currentFile != null) {

            String name = ColumnTitles.lookup(messages[0]);
            name = FileUtil.resolveName(owner.currentFile, name);

            File file = new File(owner.currentFile, name);

            // mkdir returns false when the directory already exists or cannot be created, e.g.
            // missing parent or no permission; both lead to the error dialog.
            if (file.mkdir()) {

                // The tree is updated only after the directory exists on disk, then the new node
                // is selected.
                owner.folderTree.addChild(owner.currentFile, file);
                owner.folderTree.selectFile(file);

                return;

            }

            String message = ColumnTitles.lookup(messages[2]);
            String title = ColumnTitles.lookup(messages[1]);

            OptionPane.showMessageDialog(owner, message, title, JOptionPane.ERROR_MESSAGE);

        }

    }

}
