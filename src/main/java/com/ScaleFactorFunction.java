/*
 * Warps the input point by two scaled noise samples, then samples noise at the warped point.
 */
package com;

public class ScaleFactorFunction implements FloatFunction {
    private float scale = 10.0f;

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }

    @Override
    public float evaluate(float x, float y) {
        // With scale 0 this reduces to gradient2D(x, y); larger scales push the second lookup
        // further away.
        return PerlinNoise.gradient2D(PerlinNoise.gradient2D(0.5f + x, y) * this.scale + x, PerlinNoise.gradient2D(x, 0.5f + y) * this.scale + y);
    }
}
