/*
 * Global, mutable look-and-feel defaults: borderWidth is set inline and the rest in the static
 * block, mostly from UiTheme2 colors. The fields are public and non-final, so any assignment
 * changes the default for all later readers, and the padding Insets object is one shared instance.
 */
package com;

import java.awt.Color;
import java.awt.Insets;

public final class UiDefaults8 {

    public static int borderWidth = 8;
    public static RenderMode3 fillStyle;
    public static int gap;
    public static Color borderColor;
    public static Color selectionColor;
    public static Color hoverColor;
    public static Color disabledColor;
    public static Color focusColor;
    public static Insets padding;
    public static boolean useShadow;

    static
    {
        fillStyle = RenderMode3.gradient;
        gap = 4;
        borderColor = UiTheme2.BORDER;
        selectionColor = UiTheme2.DISABLED;
        hoverColor = UiTheme2.HOVER;
        disabledColor = UiTheme2.MUTED;
        focusColor = UiTheme2.QUIET;
        padding = new Insets(2, 5, 2, 5);
        useShadow = false;
    }
}
