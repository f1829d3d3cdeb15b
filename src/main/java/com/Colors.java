/*
 * Keeps one reassignable shared color, copied from UiTheme2.textColor when this class is
 * initialised.
 */
package com;

import java.awt.Color;

/**
 * Application colors.
 */
public final class Colors {
    public static Color defaultColor = UiTheme2.textColor;
}
