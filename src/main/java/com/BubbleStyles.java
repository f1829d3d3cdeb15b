/*
 * Gathers the user interface's keyboard shortcuts as shared constants, each pairing a KeyEvent key
 * code with an InputEvent extended modifier mask. Several keys are bound under more than one name
 * for different parts of the interface, such as Escape for the date picker, the bubbles and
 * floating windows, so each name can be rebound on its own.
 */
package com;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

/**
 * The hot keys of the user interface: commands, list and tree navigation, editing and bubble handling.
 */
public final class BubbleStyles {

    /**
     * Extended modifier masks are separate bits, so joining them with | asks for both keys to be
     * held, as in saveAs below.
     */
    private static final int CTRL = InputEvent.CTRL_DOWN_MASK;
    private static final int SHIFT = InputEvent.SHIFT_DOWN_MASK;
    private static final int ALT = InputEvent.ALT_DOWN_MASK;

    // commands
    public static final Hotkey open = new Hotkey(KeyEvent.VK_O, CTRL);
    public static final Hotkey save = new Hotkey(KeyEvent.VK_S, CTRL);
    public static final Hotkey saveAs = new Hotkey(KeyEvent.VK_S, CTRL | SHIFT);
    public static final Hotkey zoomOut = new Hotkey(KeyEvent.VK_MINUS, CTRL);
    public static final Hotkey rotateLeft = new Hotkey(KeyEvent.VK_L, CTRL);
    public static final Hotkey rotateLeftAlt = new Hotkey(KeyEvent.VK_R, CTRL | SHIFT);
    public static final Hotkey rotateRight = new Hotkey(KeyEvent.VK_R, CTRL);
    public static final Hotkey flip = new Hotkey(KeyEvent.VK_F, CTRL);

    // file browser
    public static final Hotkey up = new Hotkey(KeyEvent.VK_UP, ALT);
    public static final Hotkey home = new Hotkey(KeyEvent.VK_HOME, ALT);
    public static final Hotkey newFolder = new Hotkey(KeyEvent.VK_N, CTRL | SHIFT);
    public static final Hotkey copy = new Hotkey(KeyEvent.VK_C, CTRL);
    /**
     * A modifier of 0 means the key must be pressed with no modifier keys held.
     */
    public static final Hotkey delete = new Hotkey(KeyEvent.VK_DELETE, 0);

    // popup file list
    public static final Hotkey ACCEPT = new Hotkey(KeyEvent.VK_ENTER, 0);
    public static final Hotkey ACCEPT_ALTERNATE = new Hotkey(KeyEvent.VK_TAB, 0);
    public static final Hotkey ACCEPT_SECONDARY = new Hotkey(KeyEvent.VK_ENTER, SHIFT);
    public static final Hotkey OPEN = new Hotkey(KeyEvent.VK_RIGHT, 0);
    public static final Hotkey PREVIOUS = new Hotkey(KeyEvent.VK_UP, 0);
    public static final Hotkey NEXT = new Hotkey(KeyEvent.VK_DOWN, 0);

    // editing
    public static final Hotkey startEditKey = new Hotkey(KeyEvent.VK_F2, 0);
    public static final Hotkey removeKey = new Hotkey(KeyEvent.VK_DELETE, 0);
    /**
     * Right and Down match OPEN and NEXT above; these are distinct constants, so changing one
     * leaves the other as it is.
     */
    public static final Hotkey cycleKey = new Hotkey(KeyEvent.VK_RIGHT, 0);
    public static final Hotkey cycleKeyAlt = new Hotkey(KeyEvent.VK_DOWN, 0);

    // date picker: open the calendar, close it
    public static final Hotkey primaryShortcut = new Hotkey(KeyEvent.VK_DOWN, ALT);
    public static final Hotkey secondaryShortcut = new Hotkey(KeyEvent.VK_ESCAPE, 0);

    // bubbles and floating windows
    public static final Hotkey defaultHotkey = new Hotkey(KeyEvent.VK_ESCAPE, 0);
    public static final Hotkey DISPOSE_KEY = new Hotkey(KeyEvent.VK_ESCAPE, 0);

    /**
     * Private so the class holds only its static constants and is never instantiated.
     */
    private BubbleStyles() {
    }
}
