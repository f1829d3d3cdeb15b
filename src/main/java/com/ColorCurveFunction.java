/*
 * Wraps another float function and reshapes its output according to the owning curve's mode,
 * applying one or several CaptureSession easing steps to the wrapped value.
 */
package com;

class ColorCurveFunction implements FloatFunction {
    private FloatFunction delegate;
    final FloatFunction other;
    final ColorCurve owner;

    ColorCurveFunction(ColorCurve curve, FloatFunction floatFunction) {
        this.owner = curve;
        this.other = floatFunction;
        this.delegate = other;
    }

    @Override
    public float evaluate(float x, float y) {
        String label = LabelProvider.label();
        float f = this.delegate.evaluate(x, y);
        // with a label set, each mode falls through into the following ones
        switch (ColorCurve.modeOf(this.owner)) {
            case 1: {
                // Mode 1 multiplies the value by a smooth-step factor taken between 0.45 and 0.55.
                f = CaptureSession.smoothStep(0.45f, 0.55f, f) * f;
                if (label == null) break;
            }
            case 2: {
                // Mode 2 raises anything below 0.5 to 0.5, so 0.3 becomes 0.5 while 0.8 stays 0.8.
                f = f < 0.5f ? 0.5f : f;
                if (label == null) break;
            }
            case 3: {
                f = CaptureSession.easeIn(f);
                if (label == null) break;
            }
            case 4: {
                f = CaptureSession.easeOut(f);
                if (label == null) break;
            }
            case 5: {
                f = CaptureSession.blend(f, 0.75f);
            }
        }
        return f;
    }
}
