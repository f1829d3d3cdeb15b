/*
 * Runnable that passes the node captured at construction to owner.updateNode when run.
 */
package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

class NodeUpdateTask implements Runnable {
	final DefaultMutableTreeNode node;
	final DetailPanel owner;

	NodeUpdateTask(DetailPanel owner, DefaultMutableTreeNode node) {
		this.owner = owner;
		this.node = node;
	}

	@Override
	public void run() {
		owner.updateNode(node);
	}
}
