/*
 * A Swing TransferHandler that moves lists of files by drag and drop. For export, it wraps
 * getFiles() in a FileTransferable when exporting is on. For import, it accepts only drops, pulls
 * the file list out with TransferUtils.extractFiles and hands it to importFiles. Subclasses
 * override getFile or getFiles, isImportable and importFiles. The defaults export nothing and
 * accept any import.
 */
package com;

import java.awt.datatransfer.Transferable;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

public class FileTransferHandler
extends TransferHandler {
    protected boolean exportable;
    /**
     * 1 equals TransferHandler.COPY, so by default drag sources offer only copying.
     */
    protected int actions = 1;
    protected boolean importable;

    static {
        if (FileTransferHandler.getCache() != null) {
            FileTransferHandler.setCache(new int[4]);
        }
    }

    public FileTransferHandler() {
        // By default, exporting is off and importing is on.
        this(false, true);
    }

    public FileTransferHandler(boolean bl, boolean bl2) {
        this.setExportable(bl);
        this.setImportable(bl2);
    }

    public boolean isExportable() {
        return this.exportable;
    }

    public void setExportable(boolean bl) {
        this.exportable = bl;
    }

    public int getActions() {
        return this.actions;
    }

    public void setActions(int n) {
        this.actions = n;
    }

    public int getSourceActions(JComponent jComponent) {
        return this.getActions();
    }

    protected Transferable createTransferable(JComponent jComponent) {
        if (this.isExportable()) {
            List<File> list = this.getFiles();
            // A null or empty file list gives a null Transferable, and Swing then starts no
            // transfer.
            return list != null && list.size() > 0 ? new FileTransferable(new ByteSource(list), list) : null;
        }
        return null;
    }

    public List<File> getFiles() {
        File file = this.getFile();
        // The base getFile returns null, so the base class exports nothing.
        return file != null ? Arrays.asList(file) : null;
    }

    public File getFile() {
        return null;
    }

    public boolean isImportable() {
        return this.importable;
    }

    public void setImportable(boolean bl) {
        this.importable = bl;
    }

    public boolean canImport(TransferHandler.TransferSupport transferSupport) {
        // Acceptance ignores the offered data flavours and depends only on isImportable.
        return this.isImportable();
    }

    public boolean importData(TransferHandler.TransferSupport transferSupport) {
        // isDrop is false for clipboard pastes, so pastes are refused.
        return transferSupport.isDrop() && this.importTransferable(transferSupport.getTransferable());
    }

    public boolean importTransferable(Transferable transferable) {
        // isImportable is checked again here, so a direct call is still refused while importing is
        // off.
        return this.isImportable() && this.importFiles(TransferUtils.extractFiles(transferable));
    }

    public boolean importFiles(List<File> list) {
        return true;
    }

    public static void setCache(int[] nArray) {
        FileTransferHandler.cache = nArray;
    }

    public static int[] getCache() {
        return cache;
    }

    private static int[] cache = null;
}
