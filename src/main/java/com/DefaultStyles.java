/*
 * Shared, mutable default values for colors, insets, sizes and flags. Several are copied from
 * Theme when this class initializes, so later reassignments of those Theme fields are not seen
 * here.
 */
package com;

import java.awt.Color;
import java.awt.Insets;

public final class DefaultStyles {

    public static Connection4 mode = Connection4.standalone;

    public static Color background = new Color(227, 227, 227);

    public static Color shadowColor = new Color(208, 208, 208);

    public static Color foregroundColor = Color.WHITE;

    public static Color selectionColor = Theme.lightBackground;

    public static int gridSize = Theme.startOffset;

    public static int maxLength = Theme.maxLines;

    public static boolean debugMode = false;

    /**
     * Insets has public mutable fields and these instances are shared, so changing one in place
     * changes the default for every user.
     */
    public static Insets emptyInsets = new Insets(0, 0, 0, 0);

    /**
     * Order is top, left, bottom, right: 3 pixels vertically and 4 horizontally.
     */
    public static Insets paddingInsets = new Insets(3, 4, 3, 4);

    public static ComponentRenderer defaultBorder = null;

    public static int anchor = 0;

    public static int alignment = 1;

    public static WrapMode wrapMode = WrapMode.multiline;

    public static Color accentColor = Theme.hoverColor;

    public static Color disabledColor = Color.GRAY;

    public static boolean animated = false;

    public static boolean focusable = false;

    public static Color hoverColor = Theme.lightBackground;

    public static boolean compact = false;
}
