/*
 * Holds one shared shadow color, a dark gray with alpha 220 out of 255.
 */
package com.allarel;

import java.awt.Color;

public final class ColorPalette {
    public static Color shadowColor = new Color(90, 90, 90, 220);
}
