package com.daltalix;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Comparator to order nodes by type (group in type order)
 */
public class NodeTypeComparator implements Comparator<TreeNode2> {

	private List<NodeType> types = Arrays.asList(NodeType.values());

	@Override
	public int compare(TreeNode2 tn1, TreeNode2 tn2) {
		return Integer.valueOf(types.indexOf(tn1.getType())).compareTo(types.indexOf(tn2.getType()));
	}

}
