/*
 * Handles a save action for the image editor. It lazily builds one file chooser, points it at the
 * editor's current path, and shows a save dialog over the editor's window. On approval it writes
 * the image to the chosen file. A failed write is logged rather than thrown, and the save button
 * is enabled only after a successful write.
 */
package com;

import com.nordenor.FileChooser;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

class FileSaveListener implements ActionListener {
    private FileChooser fileChooser;
    final ImageEditorPanel owner;

    FileSaveListener(ImageEditorPanel imageEditorPanel) {
        this.owner = imageEditorPanel;
        this.fileChooser = null;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The chooser is created on the first action and reused afterwards, so its text and
        // single-selection setting are applied only here.
        if (this.fileChooser == null) {
            this.fileChooser = new FileChooser(ImageEditorPanel.getFilePath(this.owner));
            this.fileChooser.configure(chooserText);
            this.fileChooser.setMultiSelectionEnabled(false);
        }
        if (ImageEditorPanel.getFilePath(this.owner) != null) {
            this.fileChooser.setCurrentPath(ImageEditorPanel.getFilePath(this.owner));
        }
        // Only a dialog result of zero leads to a write; any other result returns without saving.
        if (this.fileChooser.showSaveDialog(WindowUtil.getWindow((Component) this.owner)) == 0) {
            try {
                ImageEditorPanel.writeImage(this.owner, this.fileChooser.getSelectedFile());
                ImageEditorPanel.getSaveButton(this.owner).setEnabled(true);
            }
            catch (IOException e) {
                ErrorLog.log(this, e);
            }
        }
    }

    private static final String chooserText;
    static {
        char[] chars = "".toCharArray();
        int charLength = chars.length;
        char[] chars2 = chars;
        int key = 83;
        int index = 0;
        while (true) {
            int length = charLength;
            char[] chars3 = chars2;
            int key2 = key;
            charLength = length;
            if (length <= index) break;
            char scrambledChar = chars3[index];
            scrambledChar = (char)(scrambledChar ^ (key2 ^ (index % 7 == 0 ? 93 : (index % 7 == 1 ? 115 : (index % 7 == 2 ? 101 : (index % 7 == 3 ? 52 : (index % 7 == 4 ? 41 : (index % 7 == 5 ? 51 : 32))))))));
            chars3[index] = scrambledChar;
            ++index;
        }
        chooserText = new String(chars2).intern();
    }

}
