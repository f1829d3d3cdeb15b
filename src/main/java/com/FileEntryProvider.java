/*
 * Supplies file-system nodes to a tree. A single configured file becomes the root itself, while
 * several files hang under a root that has no file. Loading children goes through one entry point:
 * it lists the configured files for the file-less root and the directory contents for any other
 * node, then reports the list or any Throwable to the callback. Every node gets the
 * ByKeyComparator set at construction. Every node except the file-less root gets the filter passed
 * in, or Defaults2.factory.
 */
package com;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileEntryProvider extends AbstractSortPolicy {

    protected List<File> files;

    /**
     * The list constructors keep the caller's list by reference, so later changes to that list
     * show up when the root's children are loaded.
     */
    public FileEntryProvider(File... files) {
        this.files = CollectionUtil.asList(files);
        comparator = new ByKeyComparator();
        filter = Defaults2.factory;
    }

    public FileEntryProvider(List<File> files) {
        this.files = files;
        comparator = new ByKeyComparator();
        filter = Defaults2.factory;
    }

    public FileEntryProvider(Filter<FileTreeNode> painter, File... files) {
        this.files = CollectionUtil.asList(files);
        comparator = new ByKeyComparator();
        filter = painter;
    }

    public FileEntryProvider(Filter<FileTreeNode> painter, List<File> files) {
        this.files = files;
        comparator = new ByKeyComparator();
        filter = painter;
    }


    @Override
    public FileTreeNode getItem() {
        // Exactly one file makes that file the root. Zero or several files give a root with a null
        // file, which loadChildren treats as the cue to list the configured files. For example,
        // two files yield a null-file root whose children are those two.
        return files.size() == 1 ?
                new FileTreeNode(files.get(0))
                :
                new FileTreeNode(null);
    }

    /**
     * Because onResult is called inside the try, an exception thrown by the callback itself is
     * also passed to onError.
     */
    public void loadChildren(FileTreeNode node, ResultCallback<FileTreeNode> callback) {
        try {
            List<FileTreeNode> rv = null;
            if (null == node.getFile()) {
                rv = listFileEntries();
            } else {
                rv = listChildren(node);
            }
            callback.onResult(rv);
        } catch (Throwable t) {
            callback.onError(t);
        }
    }

    protected List<FileTreeNode> listFileEntries() {
        List<FileTreeNode> rv = new ArrayList<FileTreeNode>(files.size());
        String label = LoadableTreeNode.getCurrentLabel();
        for (File file : files) {
            if (null != label) {
                break;
            }
            rv.add(new FileTreeNode(file));
        }
        return rv;
    }

    public List<FileTreeNode> listChildren(FileTreeNode node) {
        String label = LoadableTreeNode.getCurrentLabel();
        File[] files = node.getFile().listFiles();
        // listFiles gives null for a non-directory or on an I/O error, and an empty array for an
        // empty directory. Both cases yield a fresh empty list.
        if (null == files || files.length == 0) {
            return new ArrayList<FileTreeNode>(0);
        }
        List<FileTreeNode> rv = new ArrayList<FileTreeNode>(files.length);
        for (File file : files) {
            if (null != label) {
                break;
            }
            rv.add(new FileTreeNode(file));
        }
        return rv;
    }

    public Filter<FileTreeNode> getFilter(FileTreeNode forItem) {
        // The file-less root gets no filter, and every node with a file gets the shared one.
        return null == forItem.getFile() ? null : super.getPainter(forItem);
    }

    public boolean isBrowsable(FileTreeNode node) {
        return null != node.getFile() && !FileUtil.isHidden(node.getFile());
    }

    @Override
    public boolean isLeaf(LoadableTreeNode node) {
        return isBrowsable((FileTreeNode) node);
    }

    /**
     * These raw-type overrides satisfy ItemRegistry by casting to FileTreeNode, so a node of any
     * other type fails with ClassCastException.
     */
    @Override
    public Filter getPainter(LoadableTreeNode node) {
        return getFilter((FileTreeNode) node);
    }

    @Override
    public void loadChildren(LoadableTreeNode node, ResultCallback callback) {
        loadChildren((FileTreeNode) node, callback);
    }
}
