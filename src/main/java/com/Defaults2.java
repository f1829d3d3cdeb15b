package com;

/**
 * Shared defaults: a flag and the file node filter.
 */
public final class Defaults2 {
    public static boolean enabled = true;
    public static Filter<FileTreeNode> factory = new FileNodeFilter();
}
