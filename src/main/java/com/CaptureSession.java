package com;

/**
 * Curve and colour interpolation helpers.
 */
public final class CaptureSession {

    public static float clamp(float x, float min, float max) {
        return x < min ? min : x > max ? max : x;
    }

    /**
     * 0 below a, 1 above b, a smooth cubic in between.
     */
    public static float smoothStep(float a, float b, float x) {
        if (x < a) {
            return 0f;
        }
        if (x >= b) {
            return 1f;
        }
        x = (x - a) / (b - a);
        return x * x * (3f - 2f * x);
    }

    /**
     * Slow start: quarter circle rising from 0 to 1.
     */
    public static float easeIn(float x) {
        x = clamp(x, 0f, 1f);
        return 1f - (float) Math.sqrt(1f - x * x);
    }

    /**
     * Slow end: quarter circle rising from 0 to 1.
     */
    public static float easeOut(float x) {
        x = clamp(1f - x, 0f, 1f);
        return (float) Math.sqrt(1f - x * x);
    }

    /**
     * Bias curve: maps 0 to 0, 1 to 1 and 0.5 to b.
     */
    public static float blend(float a, float b) {
        return a / ((1f / b - 2f) * (1f - a) + 1f);
    }

    /**
     * Linear interpolation of two ARGB colours, channel by channel.
     */
    public static int blend(float t, int rgb1, int rgb2) {
        int a1 = (rgb1 >> 24) & 0xff;
        int r1 = (rgb1 >> 16) & 0xff;
        int g1 = (rgb1 >> 8) & 0xff;
        int b1 = rgb1 & 0xff;
        int a2 = (rgb2 >> 24) & 0xff;
        int r2 = (rgb2 >> 16) & 0xff;
        int g2 = (rgb2 >> 8) & 0xff;
        int b2 = rgb2 & 0xff;
        a1 = (int) (a1 + t * (a2 - a1));
        r1 = (int) (r1 + t * (r2 - r1));
        g1 = (int) (g1 + t * (g2 - g1));
        b1 = (int) (b1 + t * (b2 - b1));
        return (a1 << 24) | (r1 << 16) | (g1 << 8) | b1;
    }
}
