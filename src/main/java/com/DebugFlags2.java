package com;

import javax.swing.JPopupMenu;

/**
 * Popup menu built by the tab menu builder; also holds the guard flags read by the menu UI code.
 */
public class DebugFlags2 extends JPopupMenu {
    private static final long serialVersionUID = 1L;

    private static boolean enabled = true;
    private static boolean set = true;
    private static boolean cleared;
    private static boolean active = true;

    public static boolean enabled() {
        return enabled;
    }

    public static boolean isSet() {
        return set;
    }

    public static boolean isCleared() {
        return cleared;
    }

    public static boolean isActive() {
        return active;
    }

    /** Height above the first item (border and margin), to place the popup so its items line up under the tab. */
    public int getVerticalOffset() {
        return getInsets().top;
    }
}
