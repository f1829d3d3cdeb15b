/*
 * Handles files dropped on a file chooser panel by switching the panel to a folder: a dropped
 * folder itself, or the parent folder of a dropped file.
 */
package com;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

class DirectoryDropHandler extends FileTransferHandler {
	final FileChooserPanel panel;

	DirectoryDropHandler(final FileChooserPanel fc) {
		panel = fc;
	}

	@Override
	public boolean isImportable() {
		// Drops are offered only while the panel's drop flag is set.
		return panel.dropEnabled;
	}

	@Override
	public boolean importFiles(final List<File> files) {
		final String samPath = FileChooserPanel.getMarker();
		final FileFilter filter = panel.getDropFilter(); // may be null
		boolean isDir = false;
		for (final File file : files) {
			isDir = file.isDirectory();
			// Without a marker, only the first file is checked and whether it is a folder is
			// returned, leaving the panel unchanged.
			if (samPath == null)
				return isDir;
			final File destination = isDir ? file : file.getParentFile();
			// A null filter lets the first file decide; otherwise the first destination the filter
			// accepts becomes the panel's folder.
			if (filter == null || filter.accept(destination)) {
				panel.setDirectory(destination);
				return true;
			}
			if (samPath == null)
				break;
		}
		return false;
	}
}
