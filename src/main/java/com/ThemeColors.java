package com;

import java.awt.Color;

/**
 * Colors shared by the menu item delegates.
 */
public final class ThemeColors {

    /** Background of selected (checked) menu items. */
    public static Color selectionColor = new Color(184, 207, 229);

    private ThemeColors() {
    }
}
