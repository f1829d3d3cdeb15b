/*
 * Comparator that orders tree nodes by the names of their path states, found in the global context
 * through each node's file path, using the given collator.
 */
package unnamed;

import java.text.Collator;
import java.util.Comparator;

import javax.swing.tree.DefaultMutableTreeNode;

class TreeNodeNameComparator implements Comparator<DefaultMutableTreeNode> {

    final Collator collator;

    TreeNodeNameComparator(Collator collator) { super();
        this.collator = collator; }

    @Override
    public int compare(DefaultMutableTreeNode d1, DefaultMutableTreeNode d2) {
        // Each node's user object must be a FileNode, or the cast throws ClassCastException.
        FileNode f1 = (FileNode) d1.getUserObject();
        FileNode f2 = (FileNode) d2.getUserObject();
        PathState p1 = AppContext.getInstance().getPathStates().lookup(f1.getPath());
        PathState p2 = AppContext.getInstance().getPathStates().lookup(f2.getPath());
        // The collator's strength and locale decide the order, for example whether case or accents
        // make two names equal.
        return collator.compare(p1.getName(), p2.getName());
    }
}
