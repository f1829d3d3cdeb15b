/*
 * Shared drawing defaults, seeded from UiTheme2 values once at class initialisation.
 */
package com;

import java.awt.Color;
import java.awt.Stroke;

public final class Defaults4 {
    /**
     * These are copies taken when the class loads, so later UiTheme2 changes do not reach them.
     */
    public static int defaultWidth = UiTheme2.dpiScale;
    public static int defaultHeight = UiTheme2.cellPadding;
    public static Color defaultColor = UiTheme2.focusColor;
    public static Stroke defaultStroke = null;
}
