package com.milerix;

import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

public class TypedTreeModel<E extends DefaultMutableTreeNode> extends DefaultTreeModel
{
    public TypedTreeModel(E root) {
        super(root);
    }

    public TypedTreeModel(E root, boolean asksAllowsChildren) {
        super(root, asksAllowsChildren);
    }

    /**
     * Returns the root the tree model
     */
    @SuppressWarnings("unchecked")
    public E getRootNode()
    {
        return (E)getRoot();
    }

    /**
     * Insert a list of child nodes into this node at the indicated
     * childIndex.
     * @param children the typed tree nodes to insert
     * @param parent the typed tree node to insert into
     * @param index the index to begin inserting the node
     */
    public void insertNodes(List<E> children, E parent, int index)
    {
        for(int i = children.size() - 1; i >= 0; i--)
        {
            parent.insert(children.get(i), index);
        }
        int[] a = new int[children.size()];
        for(int i = 0; i < children.size(); i++)
        {
            a[i] = index + i;
        }
        nodesWereInserted(parent, a);
    }

    /**
     * Insert a list of child nodes into this node at the indicated
     * childIndex.
     * @param children the typed tree nodes to insert
     * @param parent the typed tree node to insert into
     * @param index the index to begin inserting the node
     */
    public void insertNodes(E[] children, E parent, int index)
    {
        for(int i = children.length - 1; i >= 0; i--)
        {
            parent.insert(children[i], index);
        }
        int[] a = new int[children.length];
        for(int i = 0; i < children.length; i++)
        {
            a[i] = index + i;
        }
        nodesWereInserted(parent, a);
    }

    /**
     * Removes the given nodes from their parents.
     * @param children the typed tree nodes to remove
     */
    public void removeNodes(List<E> children)
    {
        for(E child : children)
        {
            removeNodeFromParent((DefaultMutableTreeNode) child);
        }
    }

    /**
     * Removes all children of the given node.
     * @param parent the typed tree node to clear
     */
    public void removeAllChildren(E parent)
    {
        for(int i = parent.getChildCount() - 1; i >= 0; i--)
        {
            removeNodeFromParent((MutableTreeNode)parent.getChildAt(i));
        }
    }

    /**
     * Remove a list of child nodes into this node.
     * @param children the typed tree nodes to remove
     */
    public void removeNodes(E[] children)
    {
        for(DefaultMutableTreeNode child : children)
        {
            removeNodeFromParent(child);
        }
    }

    /**
     * Fires a nodes-changed event for the given node
     * @param node the node to fire a changed event for
     */
    public void fireNodeChanged(E node)
    {
        if(node != null)
        {
            fireTreeNodesChanged(this, getPathToRoot(node), null, null);
        }
    }

    /**
     * Fires a structure-changed event for the given node
     * @param node the node to fire a changed event for
     */
    public void fireStructureChanged(E node)
    {
        if(node != null)
        {
            fireTreeStructureChanged(this, getPathToRoot(node), null, null);
        }
    }

    /**
     * Fires a structure-changed event for the root node
     */
    public void fireRootChanged()
    {
        fireTreeStructureChanged(this, this.getRootNode().getPath(), null, null);
    }

}
