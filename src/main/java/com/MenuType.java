package com;

/**
 * The kind of menu a popup shows, so its painter can draw it to match.
 */
public enum MenuType {
    customPopupMenu,
    menuBarMenu,
    menuBarSubMenu,
    comboBoxMenu
}
