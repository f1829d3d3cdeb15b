/*
 * Opens the first dropped image file in the image editor panel.
 */
package com;

import java.io.File;
import java.util.List;

class FileOpenDropHandler extends FileTransferHandler {
	final ImageEditorPanel editor;

	FileOpenDropHandler(final ImageEditorPanel fed) {
		editor = fed;
	}

	@Override
	public boolean importFiles(final List<File> files) {
		final int[] flags = ImageEditorPanel.getFlags();
		boolean imported = false;
		// A null list loads nothing and returns false.
		if (files != null) {
			for (final File file : files) {
				final boolean isImage = ImageFactory.isImageFile(file.getName());
				// Without flags, only the first file is tested and whether it is an image is
				// returned, with nothing loaded.
				if (flags == null)
					return isImage;
				if (isImage) {
					editor.loadFile(file);
					return true;
				}
				if (flags == null)
					break;
			}
		}
		return imported;
	}
}
