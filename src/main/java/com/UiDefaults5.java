/*
 * Static UI defaults, most copied from Theme fields when the class is initialized, plus a 1.5-unit
 * outline stroke and an icon size and gap of 16. The fields are public and not final, so any code
 * can reassign them. Each value is read from Theme once, so a later reassignment of a Theme field
 * is not seen here.
 */
package com;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Insets;
import java.awt.Stroke;

public final class UiDefaults5 {

    // Colors taken from Theme
    public static Color selectionColor = Theme.focusColor;
    public static Color hoverColor = Theme.hoverColor;
    public static Color pressedColor = Theme.disabledColor;
    public static Color disabledColor = Theme.windowBackground;
    public static Color backgroundColor = Theme.statusBackground;
    public static Color foregroundColor = Theme.secondaryBackground;
    public static Color shadowColor = Theme.separatorColor;

    // Shapes and sizes
    public static int arcSize = Theme.startOffset;
    public static int gapSize = Theme.maxLines;
    public static Insets padding = Theme.defaultInsets;

    // States
    public static boolean opaque = Theme.showLabels;
    public static boolean focusPainted = Theme.visibleOnly;

    // Outline stroke
    public static Stroke outlineStroke = new BasicStroke(1.5f);

    // Icon defaults
    public static int iconSize = 16;
    public static int iconGap = 16;
}
