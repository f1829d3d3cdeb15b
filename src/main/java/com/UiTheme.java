package com;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Shared look values of tables, headers and cell editors.
 */
public final class UiTheme {

    /** Mouse clicks that start editing a cell. */
    public static final int borderWidth = 1;

    /** Colour of the edge lines of inactive parts. */
    public static final Color disabledBorder = new Color(0xB4B4B4);

    /** Colour of dark text on light backgrounds. */
    public static final Color darkText = new Color(0x333333);

    private UiTheme() {
    }

    /** Padding around header and cell text. */
    public static Border emptyBorder() {
        return BorderFactory.createEmptyBorder(1, 4, 1, 4);
    }
}
