/*
 * Sums the wrapped function sampled at frequencies 1, 2, 4 and so on while not above octaves,
 * dividing each sample by its frequency.
 */
package com;

public class FbmFunction extends WrappingFunction {

    private float octaves;

    /**
     * Construct a new FbmFunction
     */
    public FbmFunction(FloatFunction source) {
        super(source);
        // With octaves at 1 the loop runs once, so the sum has only the frequency-1 term.
        octaves = 1.0f;
    }

    @Override
    public float evaluate(float x, float y) {
        boolean flag = PerlinNoise.isDisabled();
        float val = 0;

        float hires = 1.0f;

        for (; ((hires <= octaves)); hires *= 2) {
            val += wrapped.evaluate(hires * x, hires * y) / hires;
            if (flag) {
                return hires * 2;
            }
        }

        return ((val));
    }
}
