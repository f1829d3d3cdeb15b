/*
 * Accepts dropped files only while owner.dropEnabled is set. It passes each dropped list to
 * owner.addFiles and always reports success.
 */
package com;

import java.io.File;
import java.util.List;

class FlagTransferHandler extends FileTransferHandler
{
    FlagTransferHandler(FlagOwner owner)
    {
        this.owner=owner;
    };

    @Override
    public boolean isImportable()
    {
        return owner.dropEnabled;
    }

    @Override
    public boolean importFiles(List<File> files)
    {
        owner.addFiles(files);
        return true;
    }

    final FlagOwner owner;
}
