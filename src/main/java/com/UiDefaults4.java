/*
 * All fields are public, static and non-final, so any code can reassign a default at run time and
 * every later reader sees the change; the one Insets object is shared.
 */
package com;

import java.awt.Color;
import java.awt.Insets;

import com.ui.FontSpec;

/**
 * The default settings of the popup menus.
 */
public final class UiDefaults4 {
	public static Insets margin = new Insets(0, 0, 0, 0);
	public static int maxWidth = 2;
	public static boolean animated = false;
	public static FontSpec defaultFont = FontSpec.simple;
	public static Color foregroundColor = new Color(170, 170, 170);
	public static int rowHeight = 4;
	public static int padding = 0;
	public static float lineWidth = 0.95f;
	public static int borderWidth = 0;
	public static int defaultIndex = 6;
	public static float cornerRadius = 1f;
}
