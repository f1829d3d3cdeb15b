/*
 * Tree listener that hands each pending expansion to the tree view and lets every collapse go
 * through.
 */
package unnamed;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;

class TreeExpandListener implements TreeWillExpandListener {

    final TreeView handler;

    TreeExpandListener(TreeView treeView) {
        this.handler = treeView;
    }

    @Override
    public void treeWillExpand(TreeExpansionEvent event) throws ExpandVetoException {
        // An ExpandVetoException thrown by beforeExpand passes through and stops the expansion.
        handler.beforeExpand(event);
    }

    /**
     * The empty body never throws, so no collapse is vetoed.
     */
    @Override
    public void treeWillCollapse(TreeExpansionEvent event) throws ExpandVetoException {

    }
}
