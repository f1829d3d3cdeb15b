package com;

import java.awt.Color;
import java.awt.Stroke;

/**
 * This is the collection of UI characteristics used by the application.
 */
public final class UiDefaults3 {
	public static Color background = new Color(220, 220, 220);
	public static Stroke stroke = null;
	public static int borderWidth = 5;
	public static int spacing = 4;
}
