/*
 * Wraps an ImageTransferHandler as a Transferable whose payload is the image that
 * ImageTransferHandler.imageOf returns for it.
 */
package com;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

class ImageTransferable implements Transferable {

    final ImageTransferHandler source;

    ImageTransferable(ImageTransferHandler source) {
        this.source = source;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {

        return ImageTransferHandler.getImageFlavors();

    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {

        return flavor.equals(DataFlavor.imageFlavor);

    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {

        // Any flavor other than DataFlavor.imageFlavor yields null rather than
        // UnsupportedFlavorException, and the image is fetched only when requested.
        return isDataFlavorSupported(flavor) ?
                ImageTransferHandler.imageOf(source) : null;

    }

}
