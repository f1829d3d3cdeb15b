/*
 * Sets dropped image files, by their absolute path, as the image of the target panel.
 */
package com;

import java.io.File;
import java.util.List;

import javax.swing.ImageIcon;

public class ImageDropHandler extends FileTransferHandler {
	private ImageTarget panel = null;

	public ImageDropHandler(final ImageTarget panel) {
		this.panel = panel;
	}

	@Override
	public boolean importFiles(final List<File> files) {
		boolean imported = false;
		final boolean active = IconLabel.isActive();
		if (this.panel != null) {
			for (final File file : files) {
				final boolean isImage = ImageFactory.isImageFile(file.getName());
				// When the label is inactive, only the first file is tested and nothing is set.
				if (!active) {
					return isImage;
				}
				// Each image file is set in turn, so the last image in the list stays shown.
				if (isImage) {
					this.panel.setImage(new ImageIcon(file.getAbsolutePath()));
					imported = true;
				}
			}
		}
		return imported;
	}
}
