/*
 * Records a source node and a key at construction; the handler and target stay public and mutable,
 * to be filled in later.
 */
package com;

public class Descriptor {
	public final PathNode2 source;
	public final String key;
	public EntryHandler handler;
	public PathNode2 target;

	public Descriptor(PathNode2 source, String key) {
		this.source = source;
		this.key = key;
	}
}
