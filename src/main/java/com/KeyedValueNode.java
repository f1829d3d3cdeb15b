package com;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A tree node holding a key (its shown and editable name) and the kind of node it is.
 */
public class KeyedValueNode extends DefaultMutableTreeNode {

	private String key;

	private final NodeKind kind;

	/**
	 * @param key the node name
	 * @param kind the kind of node
	 */
	public KeyedValueNode(String key, NodeKind kind) {
		super(key);
		this.key = key;
		this.kind = kind;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
		setUserObject(key);
	}

	public NodeKind getKind() {
		return kind;
	}

}
