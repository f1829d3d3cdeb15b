/*
 * On any file change, re-navigates the panel to the path field's current path; the File argument
 * itself is not used.
 */
package com;

import java.io.File;

class FileChooserListener implements FileListener {
	final RegistryEntry panel;

	FileChooserListener(RegistryEntry panel) {
		this.panel = panel;
	}

	@Override
	public void fileChanged(File file) {
		this.panel.navigateTo(this.panel.pathField.getCurrentPath(), false, true);
	}
}
