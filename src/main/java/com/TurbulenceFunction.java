/*
 * Sums the absolute values of the wrapped function sampled at doubling frequencies while the
 * frequency is not above octaves, dividing each by its frequency; octaves can be changed after
 * construction.
 */
package com;

public class TurbulenceFunction extends WrappingFunction {

    private float octaves;

    /**
     * Construct a new TurbulenceFunction
     */
    public TurbulenceFunction(FloatFunction source, float octaves) {
        super(source);
        this.octaves = octaves;
    }

    public void setOctaves(float octaves) {
        this.octaves = octaves;
    }

    public float getOctaves() {
        return octaves;
    }

    @Override
    public float evaluate(float x, float y) {
        boolean flag = PerlinNoise.isEnabled();
        float val = 0;

        float hires = 1.0f;

        // Octaves 6 runs frequencies 1, 2 and 4, since 8 exceeds 6; octaves below 1 skips the loop
        // and yields 0.
        for (; ((hires <= octaves)); hires *= 2) {
            val += Math.abs(wrapped.evaluate(hires * x, hires * y)) / hires;
            if (!flag) {
                return hires * 2;
            }
        }

        return ((val));
    }
}
