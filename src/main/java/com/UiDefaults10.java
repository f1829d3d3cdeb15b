/*
 * Public, mutable static defaults: two colors, a stroke width, 3-pixel padding on every side and a
 * gap, some of them read from Theme at class load.
 */
package com;

import java.awt.Color;
import java.awt.Insets;

public final class UiDefaults10 {
  public static Color accentColor = Theme.whiteColor;

  public static Color baseColor = Color.BLACK;

  public static float strokeWidth = Theme.normalAlpha;

  public static Insets padding = new Insets(3, 3, 3, 3);

  public static int gap = Theme.compact;
}
