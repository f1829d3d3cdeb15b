/*
 * Lets a component start a drag of a fixed list of files, offered only in the standard Java
 * file-list flavor.
 */
package com;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Transfer handler that drags a list of files out of a component as a file-list transfer.
 */
public class ByteSource extends TransferHandler {
    private static final long serialVersionUID = 1L;

    final DataFlavor dataFlavor = DataFlavor.javaFileListFlavor;
    final DataFlavor[] dataFlavors = { dataFlavor };

    private final List<File> files;

    public ByteSource(List<File> files) {
        this.files = files;
    }

    @Override
    public int getSourceActions(JComponent component) {
        // Only copying is offered, so a drop target cannot ask to move the files.
        return COPY;
    }

    @Override
    protected Transferable createTransferable(JComponent component) {
        // With no files, null is returned and Swing starts no transfer.
        return files == null || files.isEmpty() ? null : new FileTransferable(this, files);
    }
}
