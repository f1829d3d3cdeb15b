package com;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * A key combination (key code plus modifier mask) that key events are matched against.
 */
public class Hotkey {
	private final int keyCode;
	private final int modifiers;

	/** @param modifiers extended modifier mask (InputEvent.*_DOWN_MASK) */
	public Hotkey(int keyCode, int modifiers) {
		this.keyCode = keyCode;
		this.modifiers = modifiers & (InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK
				| InputEvent.ALT_DOWN_MASK | InputEvent.META_DOWN_MASK | InputEvent.ALT_GRAPH_DOWN_MASK);
	}

	public Hotkey(KeyStroke keyStroke) {
		this(keyStroke.getKeyCode(), keyStroke.getModifiers());
	}

	public int getKeyCode() {
		return keyCode;
	}

	public int getModifiers() {
		return modifiers;
	}

	/** True when the event has this key code and exactly these modifiers. */
	public boolean matches(KeyEvent event) {
		int eventModifiers = event.getModifiersEx() & (InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK
				| InputEvent.ALT_DOWN_MASK | InputEvent.META_DOWN_MASK | InputEvent.ALT_GRAPH_DOWN_MASK);
		return event.getKeyCode() == keyCode && eventModifiers == modifiers;
	}

	public KeyStroke toKeyStroke() {
		return KeyStroke.getKeyStroke(keyCode, modifiers);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Hotkey && ((Hotkey) o).keyCode == keyCode && ((Hotkey) o).modifiers == modifiers;
	}

	@Override
	public int hashCode() {
		return keyCode * 31 + modifiers;
	}

	@Override
	public String toString() {
		String mods = InputEvent.getModifiersExText(modifiers);
		String key = KeyEvent.getKeyText(keyCode);
		return mods.isEmpty() ? key : mods + "+" + key;
	}
}
