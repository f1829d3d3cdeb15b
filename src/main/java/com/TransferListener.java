package com;

import java.io.File;
import java.util.EventListener;

/**
 * A listener for data transfer progress of files.
 */
public interface TransferListener extends EventListener {
    /**
     * Invoked to report file progress.
     *
     * @param progress the current progress
     */
    void onProgress(int progress);

    /**
     * Called to report the number of bytes written.
     *
     * @param numBytes amount of bytes written
     */
    void onBytesWritten(int numBytes);

    /**
     * Invoked after the data transfer is complete.
     *
     * @param file a reference to the file that has been transferred
     */
    void onFileSaved(File file);

    /**
     * Invoked on errors during file transfer.
     *
     * @param e a corresponding Throwable
     */
    void onError(Throwable e);

    /**
     * Called during the transfer to check whether it is to be canceled.
     *
     * @return true if the data transfer is to be canceled
     */
    boolean isCancelled();
}
