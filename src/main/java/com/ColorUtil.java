package com;

import java.awt.Color;

/**
 * Color arithmetic helpers.
 */
public final class ColorUtil {

    private ColorUtil() {
    }

    /**
     * Mixes two colors: ratio 0 gives from, ratio 1 gives to, alpha included.
     */
    public static Color blend(Color from, Color to, float ratio) {
        float r = Math.max(0f, Math.min(1f, ratio));
        float q = 1f - r;
        return new Color(
                Math.round(from.getRed() * q + to.getRed() * r),
                Math.round(from.getGreen() * q + to.getGreen() * r),
                Math.round(from.getBlue() * q + to.getBlue() * r),
                Math.round(from.getAlpha() * q + to.getAlpha() * r));
    }
}
