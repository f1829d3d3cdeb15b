/*
 * Tree node contract: a list of TreeItem children, a parent node, and a way to add a child node.
 */
package com;

import java.util.List;

public interface TreeNode5 {
   List<TreeItem> getChildren();

   TreeNode5 getParentNode();

   void addChild(TreeNode5 child);
}
