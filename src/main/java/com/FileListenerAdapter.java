/*
 * Relays each file-change event to the chooser dialog so it can update its OK state for that file.
 */
package com;

import java.io.File;

/**
 * Adapter for file listener events.
 */
class FileListenerAdapter implements FileListener
{
	final FileChooserDialog target;

	FileListenerAdapter(FileChooserDialog target)
	{
		super();

		this.target = target;
	}

	@Override
	public void fileChanged(File file) {
		target.updateOkState(file);
	}

}
