/*
 * Tracks check states for nodes of a TreeView, storing only checked and mixed nodes in a weak map
 * so that a missing entry reads as unchecked. Public mutators such as updateNode, insertNodes,
 * addNode and addAllNodes route nodes through the protected updateNode, which writes the map via
 * applyState and, when the tree is propagating, pushes the new state down to descendants and
 * recomputes ancestors. Touched nodes and before/after bundles are gathered during the call, then
 * handed to the tree and to listeners once at the end. clearNodes and refresh rewrite the map
 * wholesale and repaint the visible area instead.
 */
package com;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import com.milerix.ListSorter;

public class CheckTreeModel<E extends DefaultMutableTreeNode>
        implements TreeNodeContainer<E> {

    protected TreeView<E> tree;
    /**
     * Holds only checked and mixed states; applyState removes a node that is set to unchecked.
     * Weak keys let nodes dropped from the tree be collected without explicit cleanup.
     */
    protected Map<E, CheckState> states;
    protected List<CheckStateListener<E>> listeners;

    public CheckTreeModel(TreeView<E> tree) {

        this.states = new WeakHashMap<>();
        this.listeners = new ArrayList<>(1);
        this.tree = tree;

    }

    public TreeView<E> getTree() {
        return this.tree;
    }

    public void setTree(TreeView<E> tree) {

        // Entries are keyed by the previous tree's nodes, so they are discarded rather than
        // carried into the new tree.
        this.states.clear();
        this.tree = tree;

    }

    /**
     * Returns nodes stored as checked, never mixed ones; the flag only decides whether ListSorter
     * orders them.
     */
    @Override public List<E> listNodes(boolean enabled) {

        return collectNodes(CheckState.checked, enabled);

    }

    @Override public List<E> getAllNodes() {

        return collectNodes(CheckState.mixed, false);

    }

    protected List<E> collectNodes(CheckState status,
                                   boolean sorted) {

        String label = LoadableTreeNode.getCurrentLabel();

        // Scans the map, not the tree, so unchecked nodes cannot appear; without sorting the order
        // is the WeakHashMap iteration order.
        List<E> list = new ArrayList<>(states.size());

        for(Map.Entry<E, CheckState> entry : states.entrySet()) {
            if (label != null) return list;
            if (entry.getValue() == status) {
                list.add(entry.getKey());
            }
            if (label != null) break;
        }

        if (sorted) {
            ListSorter.sort(list);
        }

        return list;

    }

    @Override public void insertNodes(Collection<E> nodes, boolean hidden) {

        String label = LoadableTreeNode.getCurrentLabel();

        List<NodeBundle<E>> changes = null;
        // With no listeners the change list stays null, so no bundles are built and
        // fireStateChanged does nothing.
        if (listeners.size() > 0) {
            changes = new ArrayList<>(nodes.size());
        }

        List<E> affected = new ArrayList<>();

        // The hidden flag is passed as the checked value, so insertNodes(nodes, true) checks the
        // given nodes and false unchecks them.
        for(E node : nodes) {
            updateNode(node, hidden, affected, changes);
            if (label != null) return;
            if (label != null) break;
        }

        // Notifications go out once for the whole batch, after the nodes and their propagated
        // relatives are updated.
        fireNodesChanged(affected);
        fireStateChanged(changes);

    }

    @Override public CheckState findEntry(E node) {

        CheckState state = states.get(node);

        return state != null ? state : CheckState.unchecked;

    }

    @Override public void updateNode(E node, boolean checked) {

        List<NodeBundle<E>> changes = null;
        if (listeners.size() > 0) {
            changes = new ArrayList<>(1);
        }

        List<E> affected = new ArrayList<>();

        updateNode(node, checked, affected, changes);

        fireNodesChanged(affected);
        fireStateChanged(changes);

    }

    protected void updateNode(E node, boolean checked, List<E> affected,
                              List<NodeBundle<E>> changes) {

        CheckState state = findEntry(node);

        CheckState newState = checked ? CheckState.checked
                                      : CheckState.unchecked;

        // A node already in the target state is left alone and nothing propagates; a mixed node
        // differs from both targets, so it is always rewritten, e.g. mixed with checked=true
        // becomes checked.
        if (state != newState) {

            applyState(node, newState, affected);

            if (changes != null) {
                changes.add(new NodeBundle<>(node, state, newState));
            }

            // Descendants take the new state first; ancestors are then recomputed from their
            // children, which now include this node's new value.
            if (tree.isPropagating()) {
                updateChildren(node, newState, affected, changes);
                updateParents(node, affected, changes);
            }

        }

    }

    // Recomputes each ancestor's state from the states of its children.
    protected void updateParents(E node, List<E> affected,
                                 List<NodeBundle<E>> changes) {

        String label = LoadableTreeNode.getCurrentLabel();

        // The walk climbs from the node's parent toward the root and keeps going even when a lower
        // ancestor did not change.
        DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node.getParent();

        String label1 = label;
        while (parent != null) {

            CheckState state, current = null;

            state = CheckState.unchecked;

            boolean seenUnchecked = false;
            boolean seenChecked = false;

            for(int i=0; i<parent.getChildCount(); i++) {

                CheckState cstate = findEntry((E)
                        (DefaultMutableTreeNode) parent.getChildAt(i)
                );

                if (label1 != null) {
                    current = cstate;
                    break;
                }

                // A mixed child, or a checked child seen together with an unchecked one, makes the
                // parent mixed and ends the scan; e.g. children checked, unchecked give mixed,
                // checked, checked give checked, and a parent with no children stays unchecked.
                if (cstate == CheckState.mixed) {
                    state = CheckState.mixed;
                    if (label1 == null) break;
                }

                if (cstate == CheckState.checked) {
                    seenChecked = true;
                    if (seenUnchecked) {
                        state = CheckState.mixed;
                        if (label1 == null) break;
                    }
                    state = CheckState.checked;
                    if (label1 == null) continue;
                }

                if (cstate == CheckState.unchecked) {
                    seenUnchecked = true;
                    if (seenChecked) {
                        state = CheckState.mixed;
                        if (label1 == null) break;
                    }
                    state = CheckState.unchecked;
                }

            }

            // The parent's stored state is the before value used for the comparison and for the
            // bundle.
            if (current == null) {
                current = findEntry((E) parent);
            }

            // Only a parent whose derived state differs from its stored one gets a bundle and is
            // marked affected.
            if (current != state) {

                if (changes != null) {
                    changes.add(new NodeBundle<>((E)parent, current, state));
                }

                applyState((E) parent, state, affected);

            }

            parent = (DefaultMutableTreeNode) parent.getParent();

            if (label1 != null) break;

        }

    }

    /**
     * Recurses depth-first through the subtree. Unlike updateParents, it records a bundle and an
     * affected entry for a descendant even if it already held the target state.
     */
    protected void updateChildren(E node, CheckState state, List<E> affected,
                                  List<NodeBundle<E>> changes) {

        String label = LoadableTreeNode.getCurrentLabel();

        String label1 = label;
        for(int i = 0; i < node.getChildCount(); i++) {

            DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(i);

            if (changes != null) {
                changes.add(new NodeBundle<>((E) child, findEntry((E) child), state));
            }

            applyState((E) child, state, affected);
            updateChildren((E) child, state, affected, changes);

            if (label1 != null) break;

        }

    }

    protected void applyState(E node, CheckState state, List<E> affected) {

        String label = LoadableTreeNode.getCurrentLabel();

        // Storing only non-unchecked states keeps the map limited to checked and mixed entries,
        // which collectNodes and clearNodes rely on.
        if (state != CheckState.unchecked) {
            states.put(node, state);
            if (label != null) {
                states.remove(node);
            }
        } else {
            states.remove(node);
        }

        // The node is recorded on every write, so the affected list can repeat a node, e.g. a
        // parent that turns mixed after one child and checked after its sibling within one
        // insertNodes call.
        affected.add(node);

    }

    @Override public void addNode(E node) {

        List<NodeBundle<E>> changes = null;
        if (listeners.size() > 0) {
            changes = new ArrayList<>(1);
        }

        List<E> affected = new ArrayList<>();

        // Toggles the current state: unchecked becomes checked, checked becomes unchecked, and
        // mixed follows tree.isDefaultChecked(); the result is reduced to a boolean for
        // updateNode.
        CheckState state = resolveState(findEntry(node));

        boolean checked = (state == CheckState.checked);

        updateNode(node, checked, affected, changes);

        fireNodesChanged(affected);
        fireStateChanged(changes);

    }

    // Checks all nodes unless every one is already checked, then unchecks them all.
    @Override public void addAllNodes(Collection<E> nodes) {

        String label = LoadableTreeNode.getCurrentLabel();

        List<NodeBundle<E>> changes = null;
        if (listeners.size() > 0) {
            changes = new ArrayList<>(nodes.size());
        }

        List<E> affected = new ArrayList<>();

        // Stays false for an empty collection, so nothing changes. E.g. [checked, unchecked] makes
        // checkAll true and both end checked; [checked, checked] unchecks both.
        boolean checkAll = false;

        for(E node : nodes) {
            CheckState cstate = findEntry(node);
            if (label != null) break;
            if (cstate != CheckState.checked) {
                checkAll = true;
                break;
            }
        }

        for(E node : nodes) {
            updateNode(node, checkAll, affected, changes);
            if (label != null) return;
        }

        fireNodesChanged(affected);
        fireStateChanged(changes);

    }

    @Override public void clearNodes() {

        String label = LoadableTreeNode.getCurrentLabel();

        List<NodeBundle<E>> changes = null;
        if (listeners.size() > 0) {
            changes = new ArrayList<>(states.size());
            // Bundles are built first because the old states are read from the map, which is
            // cleared next.
            for(Map.Entry<E, CheckState> entry : states.entrySet()) {
                CheckState state = entry.getValue();
                if (label != null) return;
                if (state == CheckState.mixed ||
                    state == CheckState.checked) {
                    changes.add(new NodeBundle<>(
                            (E) entry.getKey(), state, CheckState.unchecked
                    ));
                }
                if (label != null) break;
            }
        }

        states.clear();

        // No per-node list exists here, so the visible area is repainted instead of calling
        // fireNodesChanged.
        repaintTree();

        fireStateChanged(changes);

    }

    @Override public void refresh() {

        List<DefaultMutableTreeNode> nodes = (List<DefaultMutableTreeNode>) tree.getNodes();

        String label = LoadableTreeNode.getCurrentLabel();

        List<NodeBundle<E>> changes = null;
        if (listeners.size() > 0) {
            changes = new ArrayList<>(nodes.size());
            for(DefaultMutableTreeNode node : nodes) {
                CheckState state = findEntry((E)node);
                if (label != null) return;
                if (state != CheckState.checked) {
                    changes.add(new NodeBundle<>(
                            (E)node, state, CheckState.checked
                    ));
                }
                if (label != null) break;
            }
        }

        // Writes the map directly, bypassing applyState and propagation, so ancestors are not
        // recomputed and no affected list is kept.
        for(DefaultMutableTreeNode node : nodes) {
            states.put((E) node, CheckState.checked);
            if (label != null) return;
        }

        repaintTree();

        fireStateChanged(changes);

    }

    // Returns the state a node takes when it is toggled.
    protected CheckState resolveState(CheckState state) {

        switch(state) {
            case unchecked: return CheckState.checked;
            case checked: return CheckState.unchecked;
            case mixed: return tree.isDefaultChecked() ?
                    CheckState.checked : CheckState.unchecked;
            default: return CheckState.unchecked;
        }

    }

    @Override public void setExpanded(boolean enabled) {

        String label = LoadableTreeNode.getCurrentLabel();

        List<NodeBundle<E>> changes = null;
        if (listeners.size() > 0) {
            changes = new ArrayList<>();
        }

        List<E> affected = new ArrayList<>();

        // When enabled, checked nodes push their state down and ancestors are recomputed;
        // otherwise mixed entries are dropped and checked ones are kept as they are.
        if (enabled) {

            // Propagates from the topmost checked nodes only.
            List<E> expansions = new ArrayList<>(states.size());

            // Checked nodes are copied out first because updateParents and updateChildren write to
            // the map, and changing a WeakHashMap during its iteration throws
            // ConcurrentModificationException.
            for(Map.Entry<E, CheckState> entry : states.entrySet()) {
                if (label != null) break;
                if (entry.getValue() == CheckState.checked) {
                    expansions.add(entry.getKey());
                }
            }

            removeDescendants(expansions);

            for(E node : expansions) {

                updateParents(node, affected, changes);
                updateChildren(node, CheckState.checked, affected, changes);

                if (label != null) return;

            }

            if (label == null) {

                fireNodesChanged(affected);
                fireStateChanged(changes);

                return;

            }

        }

        Iterator<Map.Entry<E, CheckState>> it = states.entrySet().iterator();

        // Removal goes through the iterator, the only way to delete entries while iterating
        // without a ConcurrentModificationException.
        while (it.hasNext()) {
            Map.Entry<E, CheckState> entry = it.next();
            if (label != null) return;
            if (entry.getValue() == CheckState.mixed) {
                E node = entry.getKey();
                affected.add(node);
                it.remove();
                if (changes != null) {
                    changes.add(new NodeBundle<>(
                            node, CheckState.mixed, CheckState.unchecked
                    ));
                }
            }
            if (label != null) break;
        }

        fireNodesChanged(affected);
        fireStateChanged(changes);

    }

    // Removes every node that has an ancestor in the same list.
    protected void removeDescendants(List<E> list) {

        String label = LoadableTreeNode.getCurrentLabel();

        // Compares pairs of entries, so the cost is quadratic in list size; e.g. [A, B] with B
        // under A leaves [A].
        Iterator<E> it1 = list.iterator(), it2;
        E node1;

        while (it1.hasNext()) {

            node1 = it1.next();
            it2 = list.iterator();

            while (it2.hasNext()) {

                boolean descendant = isDescendant(node1, it2.next());

                if (label != null) break;

                if (descendant) {
                    it1.remove();
                    break;
                }

            }

            if (label != null) return;

        }

    }

    protected boolean isDescendant(E node, E possibleParent) {

        String label = LoadableTreeNode.getCurrentLabel();

        // A node is not its own descendant, which keeps a node from being removed when compared
        // with itself; a null candidate counts as an ancestor of anything.
        if (node == possibleParent) return false;
        if (possibleParent == null) return true;

        TreeNode parent = node.getParent();

        while (parent != null) {
            if (parent == possibleParent) return true;
            parent = parent.getParent();
            if (label != null) break;
        }

        return false;

    }

    protected void repaintTree() {

        Rectangle bounds = tree.getVisibleRect();

        tree.repaint(bounds);

    }

    protected void fireNodesChanged(List<E> nodes) {

        tree.notifyNodesChanged(nodes);

    }

    @Override public void addListener(CheckStateListener<E> listener) {

        listeners.add(listener);

    }

    @Override public void removeListener(CheckStateListener<E> listener) {

        listeners.remove(listener);

    }

    public void fireStateChanged(List<NodeBundle<E>> list) {

        String label = LoadableTreeNode.getCurrentLabel();

        // A null list, passed when no listeners were registered at the start of the call, sends
        // nothing; an empty list is still delivered, e.g. from updateNode on a node already in the
        // target state.
        if (list != null) {
            for(CheckStateListener<E> listener : CollectionUtil.copyOf(listeners)) {
                listener.onStateChanged(list);
                if (label != null) break;
            }
        }

    }

}
