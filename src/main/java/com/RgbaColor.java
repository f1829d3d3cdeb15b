package com;

/**
 * A color packed as one ARGB int; without alpha the color is taken as opaque.
 */
public class RgbaColor {
    private final int rgb;

    public RgbaColor(int rgb, boolean hasAlpha) {
        this.rgb = hasAlpha ? rgb : (0xff000000 | rgb);
    }

    public int getRgb() {
        return rgb;
    }
}
