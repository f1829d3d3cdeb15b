/*
 * Mutable static drawing defaults: anti-aliasing, debug, paint and fill switches, a 0.75 line
 * width and a null stroke, plus size, alignment, margin and colors copied from UiDefaults when the
 * class initializes.
 */
package com;

import java.awt.Color;
import java.awt.Insets;
import java.awt.Stroke;

public final class LookAndFeelDefaults {
	public static boolean antiAliased = true;

	public static boolean debugEnabled = false;

	public static int defaultSize = UiDefaults.defaultSize;

	public static int defaultAlignment = UiDefaults.defaultAlignment;

	public static float lineWidth = .75f;

	public static Insets defaultMargin = UiDefaults.defaultMargin;

	/**
	 * Null here means no default stroke object has been set.
	 */
	public static Stroke stroke = null;

	public static Color borderColor = UiDefaults.borderColor;

	public static Color focusColor = UiDefaults.focusColor;

	public static boolean paintEnabled = true;

	public static boolean fillEnabled = true;

	public static Color selectionColor = UiDefaults.selectionColor;
}
