package com;

import java.io.File;

/**
 * Told when the file shown by a file browser or path field changes.
 */
public interface FileListener {
	void fileChanged(File file);
}
