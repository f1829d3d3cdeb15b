/*
 * A ConfigSection with no content: name, label and every lookup return null, and getIndex returns
 * -1.
 */
package com;

class NullProvider implements ConfigSection {

	@Override
	public String getName() {
		return null;
	}

	@Override
	public String getLabel() {
		return null;
	}

	@Override
	public int getIndex() {
		return -1;
	}

	@Override
	public String lookup(String key) {
		return null;
	}

	@Override
	public String[] lookupAll(String key) {
		return null;
	}
}
