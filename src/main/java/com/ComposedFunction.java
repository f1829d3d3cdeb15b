/*
 * Composes two FloatMapper instances: scale applies later first, then passes that result to
 * earlier.
 */
package com;

public class ComposedFunction implements FloatMapper {

	private FloatMapper earlier;
	private FloatMapper later;

	public ComposedFunction(FloatMapper earlier, FloatMapper later) {
		this.earlier = earlier;
		this.later = later;
	}

	@Override
	public float scale(float t) {
		return earlier.scale(later.scale(t));
	}

}
