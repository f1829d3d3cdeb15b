package com;

import java.io.File;

/**
 * Node of the file tree: the file it stands for (null for the root that holds several files).
 */
public class FileTreeNode {
    protected File file;

    public FileTreeNode(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
