package com;

/**
 * A curve applied over the output of a function: mode 1 cuts values below the middle, 2 floors them at 0.5,
 * 3 eases in, 4 eases out, 5 biases towards 0.75; any other mode leaves them unchanged.
 */
public class ColorCurve {
    private final int mode;

    public ColorCurve(int mode) {
        this.mode = mode;
    }

    /**
     * The function giving source values passed through this curve.
     */
    public FloatFunction apply(FloatFunction source) {
        return new ColorCurveFunction(this, source);
    }

    static int modeOf(ColorCurve curve) {
        return curve.mode;
    }
}
