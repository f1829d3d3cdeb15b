package com.daltalix;

/**
 * Kind of entry a {@link TreeNode2} stands for in the jar tree; the declaration order
 * is the order in which {@link NodeTypeComparator} groups sibling nodes.
 */
public enum NodeType {
	jarEntry, packageEntry, javaEntry, classEntry, fileEntry
}
