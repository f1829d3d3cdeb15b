package com;

import java.awt.Color;

/**
 * Holds static color constants for UI theming.
 */
public final class Palette {
    public static Color background = Color.WHITE;
}
