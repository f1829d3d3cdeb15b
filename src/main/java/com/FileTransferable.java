/*
 * Carries a list of files for a Swing data transfer. The supported flavors come from the shared
 * ByteSource. getTransferData hands back the stored list only when the requested flavor equals the
 * source's single flavor, and otherwise throws UnsupportedFlavorException.
 */
package com;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.Serializable;
import java.util.List;

public class FileTransferable implements Transferable, Serializable {
    final ByteSource source;
    protected final List files;

    public FileTransferable(ByteSource source, List files) {
        this.source = source;
        this.files = files;
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        if (!isDataFlavorSupported(flavor))
            throw unwrapException(new UnsupportedFlavorException(flavor));
        else
            return files;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return source.dataFlavors;
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        // Only this one flavor is accepted, even if dataFlavors lists others.
        return source.dataFlavor.equals(flavor);
    }

    private static UnsupportedFlavorException unwrapException(UnsupportedFlavorException exception) {
        return exception;
    }
}
