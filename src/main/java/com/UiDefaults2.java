/*
 * Holds global mutable UI defaults: shared colors, insets and button dimensions. The default
 * border and size are taken from the Icons class.
 */
package com;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

public final class UiDefaults2 {

	public static boolean enabled = true;
	public static boolean debug = false;
	/**
	 * The transparent colors have alpha 0, so painting with them under normal compositing leaves
	 * what is underneath unchanged; they differ only in their RGB values.
	 */
	public static Color transparentLight = new Color(230, 230, 230, 0);
	public static Color transparentLighter = new Color(240, 240, 240, 0);
	public static Color transparentMid = new Color(205, 205, 205, 0);
	public static Color lightGray = new Color(220, 220, 220); 
	public static Color mediumLight = new Color(210, 210, 210); 
	public static Color light = new Color(230, 230, 230); 
	public static Color transparentDark = new Color(180, 180, 180, 0); 
	public static Color mediumGray = new Color(190, 190, 190);
	public static Color transparentDarker = new Color(150, 150, 150, 0);
	public static Color darkGray = new Color(180, 180, 180);
	public static int defaultOffset = 0;
	public static Insets zeroInsets = new Insets(0,0,0,0);
	public static int defaultBorder = unnamed.Icons.DEFAULT_BORDER;
	public static Insets sideInsets = new Insets(0,2,0,2);
	public static Dimension defaultSize = unnamed.Icons.DEFAULT_SIZE;
	/**
	 * Buttons default to 25 by 25 pixels. These fields are public and non-final, so a change by
	 * any caller affects every later reader.
	 */
	public static int buttonWidth = 25;
	public static int buttonHeight = 25;

}
