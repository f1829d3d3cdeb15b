package com;

import java.util.Collection;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

/** Provides access to a set of tree nodes.
 *
 */
public interface TreeNodeContainer <E extends DefaultMutableTreeNode> {

  /**
   * Lists the nodes of this container.
   *
   * @param includeSubtrees flag passed by the caller
   * @return a list of nodes
   */
  List<E> listNodes(boolean includeSubtrees);

  /**
   * Gets all of the nodes of this container.
   *
   * @return a list of nodes
   */
  List<E> getAllNodes();

  /** Inserts the passed nodes.
   *
   * @param rootNodeToAdd the nodes to insert
   *
   * @param isTopLevel flag passed by the caller
   */
  void insertNodes(Collection<E> rootNodeToAdd, boolean isTopLevel);

  CheckState findEntry(E node);

  /** Updates a given node.
   *
   * @param oldNode node to update
   *
   * @param b flag passed by the caller
   */
  void updateNode(E oldNode, boolean b);

  /** Adds a node.
   *
   * @param node to add.
   */
  void addNode(E node);

  /** Adds all of the passed nodes.
   *
   * @param nodes nodes to add.
   */
  void addAllNodes(Collection<E> nodes);

  /** Removes all nodes.
   */
  void clearNodes();

  /** Refreshes the container.
   */
  void refresh();

  /**
   * Sets the expansion state.
   * @param isTopLevel flag passed by the caller
   */
  void setExpanded(boolean isTopLevel);

  /** Adds a listener.
   *
   * @param listener to add.
   */
  void addListener(CheckStateListener<E> listener);

  /** Removes a listener.
   *
   * @param listener to remove.
   */
  void removeListener(CheckStateListener<E> listener);
}
