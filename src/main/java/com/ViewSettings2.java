/*
 * Mutable global settings read statically: an enabled switch, a side, a half-transparent gray
 * shadow, white text, alignment, gap, scale, padding and opacity.
 */
package com;

import java.awt.Color;

public final class ViewSettings2 {
	public static boolean enabled = true;
	public static PopupSide side = PopupSide.componentSide;
	public static Color shadowColor = new Color(128, 128, 128, 128);
	public static Color textColor = Color.WHITE;
	public static int defaultAlignment = UiTheme2.cellPadding;
	public static int gap = 20;
	public static float scale = 0.75f;
	public static int padding = 10;
	public static float opacity = 0.95f;
}
