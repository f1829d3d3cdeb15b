package com;

/**
 * Decorations a styled text span can carry.
 */
public enum TextStyle {
    underlined,
    superscript,
    subscript,
    strikeThrough,
    doubleStrikeThrough
}
