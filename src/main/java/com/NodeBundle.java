/*
 * Immutable holder that ties a tree node of type E to two CheckState values, all set once in the
 * constructor and exposed through getters.
 */
package com;

import javax.swing.tree.DefaultMutableTreeNode;

public final class NodeBundle<E extends DefaultMutableTreeNode> {
    private final E node;
    private final CheckState first;
    private final CheckState second;
    public NodeBundle(E node, CheckState first, CheckState second) {
        this.node = node;
        this.first = first;
        this.second = second;
    }
    public E getNode() {
        return node;
    }
    public CheckState getFirst() {
        return first;
    }
    public CheckState getSecond() {
        return second;
    }
}
