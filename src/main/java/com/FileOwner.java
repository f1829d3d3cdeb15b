package com;

import java.io.File;

/**
 * Holds a file handed to others (a temporary file) and deletes it a while after it is released.
 */
public class FileOwner {
    private final File file;

    public FileOwner(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    /** Deletes the file 3 seconds from now, on a thread of its own. */
    public void release() {
        new Thread(new FileDeleter(this, file)).start();
    }
}
