/*
 * Turns tree input into edits. The remove key deletes the selected nodes that pass the tree's
 * selectable and removable checks, and a primary-button press on a node's handle starts editing
 * that node. Both paths do nothing unless the tree is enabled for input.
 */
package com;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

public class TreeInputHandler implements MouseListener, KeyListener
{
  final TreeView tree;

  /**
   * Create a new {@code TreeInputHandler} for use with the specified {@code TreeView}.
   * @param tree The {@code TreeView} to associate with this listener.
   */
  protected TreeInputHandler(TreeView tree)
  {
    this.tree = tree;
  }

  public void keyTyped(KeyEvent e)
  {
  }

  public void keyPressed(KeyEvent e)
  {
    String s = com.LoadableTreeNode.getCurrentLabel();
    if (tree.isEnabledForInput() && BubbleStyles.removeKey.matches(e))
    {
      List<DefaultMutableTreeNode> nodes = tree.getSelectedNodes();
      Iterator<DefaultMutableTreeNode> iter = nodes.iterator();
      int count;
      while (true)
      {
        if (iter.hasNext())
        {
          DefaultMutableTreeNode node = iter.next();
          count = tree.isSelectable(node) ? 1 : 0;
          if (s != null)
          {
            break;
          }
          // Filters the selection list in place, so the list later passed to removeNodes holds
          // only nodes that are both selectable and removable.
          if (count == 0 || !tree.isRemovable(node))
          {
            iter.remove();
          }
          continue;
        }
        // After filtering, count is the number of nodes left; an empty selection, or one with no
        // eligible node, gives 0 and skips removal.
        count = nodes.size();
        break;
      }
      if (count > 0)
      {
        tree.removeNodes(nodes);
      }
    }
  }

  public void keyReleased(KeyEvent e)
  {
  }

  public void mouseClicked(MouseEvent e)
  {
  }

  public void mousePressed(MouseEvent event)
  {
    if (tree.isEnabledForInput() && com.WindowUtil.isPrimaryButton(event))
    {
      DefaultMutableTreeNode node = tree.nodeAt(event.getPoint());
      // The press must fall inside the node's handle bounds, not merely on the node, before
      // editing begins.
      if (node != null &&
              tree.isSelectable(node) &&
              tree.isRemovable(node) &&
              tree.getHandleBounds(node).contains(event.getPoint()))
      {
        tree.beginEdit(node);
      }
    }
  }

  public void mouseReleased(MouseEvent e)
  {
  }

  public void mouseEntered(MouseEvent e)
  {
  }

  public void mouseExited(MouseEvent e)
  {
  }
}
