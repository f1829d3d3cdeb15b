/*
 * Reacts to file chooser actions for a FileListPanel. When the action command equals a fixed
 * command string, it copies the chooser's selected files into the panel as a list. The command
 * string is built once by the static initializer.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FileChooserActionListener implements ActionListener {
    final FileListPanel owner;
    private final static String command;

    FileChooserActionListener(FileListPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Any other command leaves the panel's selection unchanged.
        if (e.getActionCommand().equals(command)) {
            owner.setSelectedFiles(CollectionUtil.toList(FileListPanel.fileChooserOf(owner).getSelectedFiles()));
        }

    }

    static {
        char[] buf = "".toCharArray();
        int seed = 60;
        int k = 0;
        while (buf.length > k) {
            // Each character is XORed with 60 ^ salt, where the salt is picked by k modulo 7.
            int salt = switch (k % 7) {
                case 0 -> 82;
                case 1 -> 125;
                case 2 -> 71;
                case 3 -> 99;
                case 4 -> 113;
                case 5 -> 78;
                default -> 114;
            };
            buf[k] = (char) (buf[k] ^ (seed ^ salt));
            k++;
        }
        command = new String(buf).intern();
    }
}
