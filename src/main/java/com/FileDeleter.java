/*
 * Runnable that waits three seconds and then deletes its file; if interrupted during the wait, it
 * prints the trace and never deletes.
 */
package com;

import java.io.File;

class FileDeleter implements Runnable {

    final File file;
    final FileOwner owner;

    FileDeleter(FileOwner fileOwner, File file) {
        this.owner = fileOwner;
        this.file = file;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(3000);
            file.delete();
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
    }
}
