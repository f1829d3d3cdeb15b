package com;

import java.util.Random;

public final class MathUtil {

    private static final Random random = new Random();

    /**
     * A random int from 0 (inclusive) to bound (exclusive).
     */
    public static int randomInt(int bound) {
        return random.nextInt(bound);
    }

    /**
     * Smooth ease from 0 to 1; values outside 0..1 are clamped.
     */
    public static float ease(float t) {
        if (t <= 0f) {
            return 0f;
        }
        if (t >= 1f) {
            return 1f;
        }
        return t * t * (3f - 2f * t);
    }

    public static int square(int v) {
        return v * v;
    }

    /**
     * Square root, rounded to the nearest int.
     */
    public static int root(double v) {
        return (int) Math.round(Math.sqrt(v));
    }
}
