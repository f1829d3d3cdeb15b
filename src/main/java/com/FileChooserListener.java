package com;

import java.io.File;

class FileChooserListener implements FileListener {
	final FileBrowserPanel panel;

	FileChooserListener(FileBrowserPanel panel) {
		this.panel = panel;
	}

	@Override
	public void fileChanged(File file) {
		this.panel.navigateTo(this.panel.pathField.getCurrentPath(), false, true);
	}
}
