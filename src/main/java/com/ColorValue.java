package com;

import java.awt.Color;

/**
 * A palette color, given as a color or as an RGB value.
 */
public class ColorValue {
    private final Color color;

    public ColorValue(Color color) {
        this.color = color;
    }

    public ColorValue(int rgb) {
        this(new Color(rgb));
    }
}
