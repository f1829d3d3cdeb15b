package com;

/**
 * The kinds of nodes in a keyed node tree.
 */
public enum NodeKind {
	root,
	folder,
	leaf;

	private static int version;

	public static int getVersion() {
		return version;
	}
}
