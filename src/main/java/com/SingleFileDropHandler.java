/*
 * Opens the first dropped file through the file loader, and offers drops only while its drop flag
 * is set.
 */
package com;

import java.io.File;
import java.util.List;

class SingleFileDropHandler extends FileTransferHandler {
	final FileLoader fl;

	SingleFileDropHandler(final FileLoader fl) {
		this.fl = fl;
	}

	@Override
	public boolean isImportable() {
		return fl.dropEnabled;
	}

	@Override
	public boolean importFiles(final List<File> files) {
		// An empty list opens nothing and rejects the drop.
		if (files.size() > 0) {
			fl.open(files.get(0), true);
			return true;
		}
		return false;
	}
}
