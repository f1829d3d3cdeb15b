package com.milerix;

import com.UiTheme2;

import java.awt.BasicStroke;
import java.awt.Color;

/**
 * Default style settings shared by the tree components.
 */
public final class TreeStyle{

    public static boolean highlightRows = false;

    public static boolean showLines = true;

    public static Color lineColor = new Color(200, 200, 200);

    public static boolean showAlternateRows = true;

    public static Color alternateRowColor = new Color(238, 238, 238);

    public static boolean showDropTarget = true;

    public static Color dropLineColor = Color.GRAY;

    public static StrokeStyle lineStyle = StrokeStyle.line;

    public static int indent = UiTheme2.startOffset;

    /**
     * Default cell inset used by renderers when the tree has no ExtendedTreeUI.
     */
    public static int anchorPosition = UiTheme2.maxLines;

    public static boolean showSelection = true;

    public static Color selectionColor = new Color(0, 0, 255, 50);

    public static Color borderColor = Color.GRAY;

    public static int handleSize = UiTheme2.startOffset;

    /**
     * Stroke for dashed drawing.
     */
    public static BasicStroke dashedStroke = new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 0, new float[] {3, 3}, 0);

    public static int gapSize = 8;

    public static int cornerSize = 12;
}
