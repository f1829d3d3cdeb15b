package com;

import java.io.File;
import java.util.List;

/**
 * Told when the files selected in a file list panel change.
 */
public interface SelectionChangeListener {
	void selectionChanged(List<File> files);
}
