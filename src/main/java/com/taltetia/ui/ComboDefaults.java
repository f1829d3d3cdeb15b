package com.taltetia.ui;

import com.ImageFactory;
import com.Theme;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.ImageIcon;

/**
 * This class collates the UI defaults into a single class for easy
 * configuration.
 */
public final class ComboDefaults
{
  /** arrow icon */
  public static ImageIcon arrowIcon;

  static
  {
    char[] chars = "".toCharArray();
    for (int index = 0; index < chars.length; index++)
    {
      int key;
      switch (index % 7)
      {
        case 0: key = 75; break;
        case 1: key = 8; break;
        case 2: key = 35; break;
        case 3: key = 32; break;
        case 4: key = 114; break;
        case 5: key = 61; break;
        default: key = 23; break;
      }
      chars[index] = (char) (chars[index] ^ (67 ^ key));
    }
    arrowIcon = new ImageIcon(ComboDefaults.class.getResource(new String(chars).intern()));
  }

  /** disabled arrow icon */
  public static ImageIcon arrowDisabledIcon = ImageFactory.createDisabled(arrowIcon);
  /** border size */
  public static int borderSize = 3;
  /** rounded */
  public static boolean rounded = Theme.snapToGrid;
  /** flat */
  public static boolean flat = true;
  /** button background color */
  public static Color buttonBackground = new Color(223, 220, 213);
  /** paint focus */
  public static boolean paintFocus = true;
  /** hover background color */
  public static Color hoverBackground = new Color(208, 208, 198);
  /** pressed background color */
  public static Color pressedBackground = new Color(196, 196, 186);
  /** arrow size */
  public static int arrowSize = Theme.startOffset;
  /** corner size */
  public static int cornerSize = Theme.maxLines;
  /** opaque */
  public static boolean opaque = true;
  /** padding */
  public static int padding = 4;
  /** margin */
  public static Insets margin = new Insets(0, 1, 0, 1);
  /** shadow painting */
  public static boolean shadowEnabled = false;
  /** gradient painting */
  public static boolean gradient = false;
  /** animation */
  public static boolean animated = false;
}
