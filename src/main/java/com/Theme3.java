/*
 * Holds mutable static display settings; several start as copies of Theme fields, read once when
 * this class initializes.
 */
package com;

import java.awt.Color;

public final class Theme3 {
    public static Color foreground = Theme.windowBackground;
    public static Color lightGray = new Color(235, 235, 235);
    public static boolean enabled = false;
    public static int fontSize = Theme.cellPadding;
    public static int index = 0;
    public static ThemeSettings state = ThemeSettings.attached;
    public static Color borderColor = Theme.focusColor;
}
