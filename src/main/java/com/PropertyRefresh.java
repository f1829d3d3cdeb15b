package com;

/**
 * Refreshes the item of an {@link OwnerPropertyListener} on the event thread after a property of its component changed.
 */
class PropertyRefresh implements Runnable {
	final OwnerPropertyListener owner;

	PropertyRefresh(OwnerPropertyListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.refresh();
	}
}
