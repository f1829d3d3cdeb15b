/*
 * Maps r to a radius that falls from bigRadius as the eased value of (r - 0.5) * 2 rises, and
 * never goes below smallRadius.
 */
package com;

public final class Interpolation {
	
	public static float interpolate(float r, float smallRadius, float bigRadius) {
		float ar = MathUtil.ease((r - 0.5f) * 2f);
		float sr = bigRadius * (1f - ar);
		return Math.max(smallRadius, sr);
	}
}
