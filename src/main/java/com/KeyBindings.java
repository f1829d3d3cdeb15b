package com;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

/**
 * Hot keys of the editors and selectors: open/close of a popup editor, item navigation in a button
 * group, the workspace shortcut and the tab menu's toggle.
 */
public final class KeyBindings {

    private static final int CTRL = InputEvent.CTRL_DOWN_MASK;
    private static final int SHIFT = InputEvent.SHIFT_DOWN_MASK;
    private static final int ALT = InputEvent.ALT_DOWN_MASK;

    // popup editor: open or take the value, close
    public static final Hotkey primary = new Hotkey(KeyEvent.VK_DOWN, ALT);
    public static final Hotkey secondary = new Hotkey(KeyEvent.VK_ESCAPE, 0);

    // button group: previous item (editable, selectable) and next item
    public static final Hotkey selectPrevious = new Hotkey(KeyEvent.VK_LEFT, 0);
    public static final Hotkey focusPrevious = new Hotkey(KeyEvent.VK_UP, 0);
    public static final Hotkey SELECT_PREVIOUS = selectPrevious;
    public static final Hotkey SELECT_PREVIOUS_ALT = focusPrevious;
    public static final Hotkey CYCLE = new Hotkey(KeyEvent.VK_RIGHT, 0);
    public static final Hotkey CYCLE_ALT = new Hotkey(KeyEvent.VK_DOWN, 0);

    // workspace
    public static final Hotkey workspaceShortcut = new Hotkey(KeyEvent.VK_W, CTRL | SHIFT);

    // tab menu toggle
    public static final Hotkey U = new Hotkey(KeyEvent.VK_U, CTRL);

    private KeyBindings() {
    }
}
