package com.popup;

import java.awt.Window;

import javax.swing.JWindow;

/**
 * Undecorated floating window owned by another window, used for popups and previews.
 */
public class PopupWindow extends JWindow {
	public PopupWindow(Window owner) {
		super(owner);
		setType(Type.POPUP);
	}
}
