package com;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the tree of message files whose load is reported to the language listeners; its user object is a resource path.
 */
public class TreeNode4 extends DefaultMutableTreeNode {
    public TreeNode4(String path) {
        super(path);
    }
}
