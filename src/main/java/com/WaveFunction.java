/*
 * Turns the wrapped value v into ((sin(8v) + 1) / 2) raised to 0.77, a banded output between 0 and
 * 1.
 */
package com;

public class WaveFunction extends WrappingFunction {

    /**
     * Construct a new WaveFunction
     */
    public WaveFunction(FloatFunction source) {
        super(source);
    }

    /**
     * The default source is turbulence over Perlin noise with octaves 6.
     */
    public WaveFunction() {
        super(new TurbulenceFunction(new PerlinNoise(), 6f));
    }

    @Override
    public float evaluate(float x, float y) {
        return ((float) Math.pow(0.5 * (Math.sin(8.0 * wrapped.evaluate(x, y)) + 1), 0.77));
    }
}
