package com;

import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Told when check states of tree nodes change; each bundle holds a node with its old and new state.
 */
public interface CheckStateListener<E extends DefaultMutableTreeNode> {

  /**
   * @param changes the changed nodes with their old and new {@link CheckState}
   */
  void onStateChanged(List<NodeBundle<E>> changes);
}
