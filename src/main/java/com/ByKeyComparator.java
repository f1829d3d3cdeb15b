package com;

import java.util.Comparator;

/**
 * Sorts file tree nodes by their file.
 */
public class ByKeyComparator implements Comparator<FileTreeNode> {

    @Override
    public int compare(FileTreeNode o1, FileTreeNode o2) {
        return RenderDefaults.layoutMetrics.compare(o1.getFile(), o2.getFile());
    }
}
