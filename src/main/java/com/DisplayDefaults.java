/*
 * Mutable static defaults for display components: flags, colors, insets, spacing, an optional
 * listener and an optional title and font. Several fields start from Theme's static fields. Since
 * they are primitives, their values are copied when this class initializes, so later changes to
 * Theme do not show up here.
 */
package com;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

/**
 * Holds static default display values.
 */
public final class DisplayDefaults {
    public static boolean showTitle = Theme.snapToGrid;
    public static boolean showScrollbar = Theme.roundedCorners;
    public static int selectedIndex = 0;
    public static boolean autoResize = Theme.wrapText;
    public static int cellSize = Theme.maxLines;
    public static boolean visible = true;
    public static boolean locked = false;
    public static Color backgroundColor = Color.WHITE;
    public static Color borderColor = Color.BLACK;
    public static Color textColor = Color.BLACK;
    public static Color shadowColor = Color.GRAY;
    /**
     * Stays null until other code assigns a TabPanel.
     */
    public static TabPanel listener = null;
    public static int lineHeight = Theme.rowSpacing;
    public static Insets margin = new Insets(0, 0, 0, 0);
    public static Insets padding = new Insets(2, 2, 2, 2);
    public static String title = null;
    /**
     * Null means this class sets no font, and title is likewise null by default.
     */
    public static Font font = null;
    public static Color disabledColor = new Color(160, 160, 160);
    public static int spacing = 10;
    public static boolean enabled = true;
}
