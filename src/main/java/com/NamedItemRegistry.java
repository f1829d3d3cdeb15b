/*
 * Maps names to Item entries in a HashMap. find returns null for an unknown name, and put replaces
 * any earlier entry under the same name.
 */
package com;

import java.util.HashMap;
import java.util.Map;

public class NamedItemRegistry {
	private Map<String, Item> entries = new HashMap<String, Item>();

	public Item find(String name) {
		return entries.get(name);
	}

	public void put(String name, Item entry) {
		entries.put(name, entry);
	}

	public Map<String, Item> getEntries() {
		return entries;
	}

	public void setEntries(Map<String, Item> entries) {
		this.entries = entries;
	}

	public ReadOnlyView snapshot() {
		return new ReadOnlyView<>(entries);
	}
}
