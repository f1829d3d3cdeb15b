/*
 * Saves the owner panel's image to the file path it holds, when it has one.
 */
package com;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

class OpenFileAction2 implements ActionListener {
	OpenFileAction2(ImageEditorPanel p) {
		owner = p;
	}

	final ImageEditorPanel owner;

	@Override
    public void actionPerformed(ActionEvent e) {
		// Without a stored path nothing is written. Write failures are logged, not thrown.
		if (ImageEditorPanel.getFilePath(owner) != null) {
			try {
				ImageEditorPanel.writeImage(owner, new File(ImageEditorPanel.getFilePath(owner)));
			} catch (IOException ee) {
				ErrorLog.log(this, ee);
			}
		}
	}
}
