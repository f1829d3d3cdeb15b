/*
 * Mutable static defaults for component border and focus colors, insets and fill, read from
 * UiDefaults once when the class initializes.
 */
package com;

import java.awt.Color;
import java.awt.Insets;

public final class ComponentDefaults {

	public static Color borderColor = UiDefaults.componentBorderColor;

	public static Color focusColor = UiDefaults.componentFocusColor;

	/**
	 * Two pixels on every side, and shared: changing this object's fields changes the default for
	 * every reader.
	 */
	public static Insets defaultInsets = new Insets(2, 2, 2, 2);

	public static boolean filled = UiDefaults.componentFilled;
}
