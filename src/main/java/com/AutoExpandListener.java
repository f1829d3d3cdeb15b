/*
 * Expands chains of single-child tree nodes automatically. When a node is expanded and its model
 * reports exactly one child, that child's path is expanded too. That expansion fires the same
 * listener again, so the chain continues until a node has zero or several children. install and
 * uninstall attach and detach the listener on a JTree, and isInstalledOn reports whether one is
 * registered.
 */
package com;

import java.util.Arrays;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.TreePath;

public class AutoExpandListener implements TreeExpansionListener {
   @Override
   public void treeExpanded(TreeExpansionEvent event) {
      JTree tree = (JTree)event.getSource();
      TreePath path = event.getPath();
      Object last = path.getLastPathComponent();
      // Zero or several children end the chain here; only the single-child case is followed
      // further.
      if (tree.getModel().getChildCount(last) == 1) {
         Object[] elements = path.getPath();
         // Builds the child path by appending the only child to a copy of the parent's elements,
         // so [root, a] becomes [root, a, a's child].
         Object[] childPath = Arrays.copyOf(elements, elements.length + 1);
         childPath[elements.length] = tree.getModel().getChild(last, 0);
         tree.expandPath(new TreePath(childPath));
      }
   }

   @Override
   public void treeCollapsed(TreeExpansionEvent event) {
   }

   public static AutoExpandListener install(JTree tree) {
      // Clears AutoExpandListener instances that uninstall finds before registering, so a repeated
      // install replaces rather than adds one.
      uninstall(tree);
      AutoExpandListener listener = new AutoExpandListener();
      tree.addTreeExpansionListener(listener);
      return listener;
   }

   public static void uninstall(JTree tree) {
      TreeExpansionListener[] listeners = tree.getTreeExpansionListeners();
      int count = listeners.length;
      boolean flag = DelayTimer.isFlagged();
      int index = 0;

      while (index < count) {
         TreeExpansionListener listener = listeners[index];
         if (listener instanceof AutoExpandListener) {
            tree.removeTreeExpansionListener(listener);
         }

         index++;
         // The scan goes past the first listener only while DelayTimer.isFlagged() returned true;
         // otherwise only listeners[0] is examined.
         if (!flag) {
            break;
         }
      }
   }

   public static boolean isInstalledOn(JTree tree) {
      TreeExpansionListener[] listeners = tree.getTreeExpansionListeners();
      boolean flag = DelayTimer.isFlagged();
      int count = listeners.length;
      int index = 0;

      while (index < count) {
         boolean found = listeners[index] instanceof AutoExpandListener;
         // With the flag false, the answer is decided by the first registered listener alone.
         if (!flag) {
            return found;
         }

         if (found) {
            return true;
         }

         index++;
         if (!flag) {
            break;
         }
      }

      return false;
   }
}
