/*
 * Global, mutable rendering and list-drawing options held in static fields. Several defaults are
 * copied from UiTheme2 when this class initializes, so later reassignments of those UiTheme2
 * fields do not reach them.
 */
package com;

import java.awt.Color;

public final class RenderSettings
{

    public static boolean showAxes = true;
    public static boolean smooth = true;
    public static int lineWidth;
    public static int fontSize;
    public static boolean showLabels;
    public static Color gridColor;
    public static Color backgroundColor;
    public static Color textColor;
    public static Color highlightColor;
    public static boolean showGrid;
    public static boolean listDrawSelection = true;
    public static boolean listDropShadow = UiTheme2.drawShadow;
    public static int listArcSize = 4;
    public static int listPadding = 1;
    public static boolean listFillBackground = true;
    public static Color listBorderColor = UiTheme2.borderColor;
    public static Color listHighlightColor = UiTheme2.focusColor;
    public static boolean listEnabled = true;


    /**
     * Fields without an initializer get their defaults here; the block runs after the field
     * initializers above, in textual order.
     */
    static
    {
        lineWidth = UiTheme2.startOffset;
        fontSize = UiTheme2.maxLines;
        showLabels = true;
        gridColor = Color.GRAY;
        highlightColor = UiTheme2.statusBackground;
        showGrid = true;
        textColor = Color.BLACK;
        backgroundColor = Color.WHITE;
    }

}
