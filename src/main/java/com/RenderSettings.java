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
