/*
 * Holds four per-side float measurements and a spacing value for one ComponentHolder.
 */
package com;

public class BoxMetrics {
	public float top;

	public float right;

	public float bottom;

	public float left;

	public float spacing;

	final ComponentHolder owner;

	public BoxMetrics(ComponentHolder module) {
		this.owner = module;
	}
}
