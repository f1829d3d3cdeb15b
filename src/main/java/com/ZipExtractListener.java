package com;

import java.io.File;
import java.util.EventListener;
import java.util.zip.ZipEntry;

/**
 * Callbacks for zip extraction: one per entry written to a file, plus integer progress updates.
 */
public interface ZipExtractListener extends EventListener {

    void onEntryExtracted(ZipEntry entry, File file, int amount);

    void onProgress(int progress);
}
