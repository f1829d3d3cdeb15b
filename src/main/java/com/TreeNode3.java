/*
 * Tree node holding a fixed parent reference, which is not checked so null is accepted, and a
 * level that can change later.
 */
package com;

class TreeNode3
{
    protected final TreeNode3 parent;
    protected int level;

    public TreeNode3(final TreeNode3 parent, final int level) {
        this.parent = parent;
        this.level = level;
    }
}
