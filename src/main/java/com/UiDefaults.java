/*
 * Holds mutable static defaults for layout drawing: an icon loaded as a class resource and a
 * derived copy, insets, gap, column count, border and track settings, several read from Theme and
 * UiTheme2 when the class initializes.
 */
package com;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.ImageIcon;

public final class UiDefaults
{
	public static boolean enableAnimation =
		Theme.showLabels;
	/**
	 * Resolved by Class.getResource relative to LayoutItem's package unless the decoded path
	 * starts with a slash, and loaded once at class initialization.
	 */
	public static ImageIcon iconImage =
		new ImageIcon(
			LayoutItem.class.getResource(
				decodeIconPath()));
	/**
	 * Must stay below iconImage: static fields initialize in textual order, so moving it above
	 * would pass null.
	 */
	public static ImageIcon scaledIcon =
			ImageFactory.deriveIcon(iconImage);

	public static Insets iconInsets =
		new Insets(5, 5, 5, 5);
	public static boolean visibleByDefault = true;
	public static boolean resizable = true;
	public static int gap =
		4;
	public static int columns = 1;
	public static Insets zeroInsets =
		new Insets(0, 0, 0, 0);
	public static boolean drawBorder = true;
	/**
	 * These take the UiTheme2 values present at initialization; later reassignments there do not
	 * reach these fields.
	 */
	public static Color borderColor = UiTheme2.borderColor;
	public static Color trackColor = UiTheme2.backgroundColor;
	public static int trackWidth = 4;
	public static int borderWidth = 1;
	public static Insets padding = new Insets(0, 0, 0, 0);
	public static boolean rounded = UiTheme2.roundedCorners;
	public static boolean shadow = UiTheme2.drawShadow;

	// Decodes the packed resource path of the icon.
	private static String decodeIconPath()
	{
		char[] chars = "".toCharArray();
		for(int index = 0; index < chars.length; index++)
		{
			int mask;
			switch(index % 7)
			{
				case 0:
					mask = 21;
					break;
				case 1:
					mask = 11;
					break;
				case 2:
					mask = 79;
					break;
				case 3:
					mask = 70;
					break;
				case 4:
					mask = 5;
					break;
				case 5:
					mask = 50;
					break;
				default:
					mask = 40;
					break;
			}
			chars[index] = (char)(chars[index] ^ (90 ^ mask));
		}
		return new String(chars).intern();
	}
}
