/*
 * Lets files dropped onto a FileListPanel replace its selection. Importing is allowed only while
 * FileListPanel.autoSelectOf(owner) is true. A drop counts as successful only if the panel ends
 * with at least one selected file.
 */
package com;

import java.io.File;
import java.util.List;

class FileListTransferHandler extends FileTransferHandler
{
    FileListTransferHandler(FileListPanel owner)
    {
        this.owner=owner;
    };

    @Override
    public boolean isImportable()
    {
        return FileListPanel.autoSelectOf(owner);
    }

    @Override
    public boolean importFiles(List<File> files)
    {
        owner.setSelectedFiles(files);
        return owner.getSelectedFiles().size()>0;
    }

    final FileListPanel owner;
}
