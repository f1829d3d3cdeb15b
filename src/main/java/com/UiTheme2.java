package com;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Theme / style settings for the rendering of various UI elements and
 * components.
 */
public class UiTheme2
{
  private static final String[] strings;

  // Decodes the string table used by the settings below.
  static
  {
    setTable(new int[3]);
    String[] array = new String[7];
    int index = 0;
    String encoded = "";
    int length = encoded.length();
    char partLength = '\u000f';
    int keyBase = 85;
    boolean lastPart = false;
    int position = -1;
    if (encoded.isEmpty()) java.util.Arrays.fill(array, ""); else
    while (true)
    {
      position++;
      char[] chars = encoded.substring(position, position + partLength).toCharArray();
      for (int j = 0; j < chars.length; j++)
      {
        int key;
        switch (j % 7)
        {
          case 0:
            key = 124;
            break;
          case 1:
            key = 47;
            break;
          case 2:
            key = 25;
            break;
          case 3:
            key = 41;
            break;
          case 4:
            key = 83;
            break;
          case 5:
            key = 10;
            break;
          default:
            key = 124;
            break;
        }
        chars[j] = (char) (chars[j] ^ (keyBase ^ key));
      }
      array[index++] = new String(chars).intern();
      if ((position += partLength) < length)
      {
        partLength = encoded.charAt(position);
        continue;
      }
      if (lastPart)
      {
        break;
      }
      encoded = "";
      length = encoded.length();
      partLength = '\u0015';
      keyBase = 80;
      position = -1;
      lastPart = true;
    }
    strings = array;
  }

  public static final ImageIcon appIcon =
      new ImageIcon(UiTheme2.class.getResource(
          strings[0]));
  public static final Color transparentWhite =
      new Color(255, 255, 255, 0);
  public static final Color redHighlight =
      new Color(255, 0, 0, 48);
  public static final Color greenHighlight =
      new Color(0, 255, 0, 48);
  public static final Color blueHighlight =
      new Color(0, 0, 255, 48);
  public static final Color yellowHighlight =
      new Color(255, 255, 0, 48);
  public static RenderMode3 renderMode =
      RenderMode3.simple;

  public static float zoomRatioX = 0.70f,
      zoomRatioY = zoomRatioX;

  public static int defaultSpacing = 10;
  public static Color borderColor = new Color(204, 204, 204);
  public static Color backgroundColor = new Color(255, 255, 255);

  public static boolean autoScroll = false;
  public static boolean showLabels = true;

  public static long timeoutMs = 42,
      delayMs = 28,
      pollIntervalMs = 21,
      repaintDelayMs = 10;

  public static boolean snapToGrid = true;

  public static boolean visibleOnly = false;

  public static int dpiScale = 1;

  public static Color focusColor = unnamed.Icons.focusTint;
  public static Color selectedColor =
      Color.WHITE;
  public static Color hoverColor = unnamed.Icons.hoverTint;
  public static Color mixedColor = com.ColorUtil.blend(focusColor, hoverColor, 0.5f);
  public static Color disabledColor = Color.LIGHT_GRAY;

  public static boolean roundedCorners = true;
  public static Color gridColor = new Color(160, 160, 160);
  public static Color transparentBlack = new Color(0, 0, 0, 0);

  public static Color dragColor =
      new Color(85, 142, 239, 128);
  public static FocusStyle focusStyle = FocusStyle.fieldFocus;
  public static Stroke focusStroke = new BasicStroke(1.5f),
      dashedStroke = new BasicStroke(1, BasicStroke.CAP_ROUND,
          BasicStroke.JOIN_ROUND, 1, new float[]{1, 2}, 0);
  public static boolean drawShadow = false;
  public static float alphaThreshold = 0.5f;

  public static boolean compact = false,
      horizontalLayout = false,
      resizable = false;
  public static int startOffset = 0,
      offsetX = 0,
      cellPadding = 6,
      innerGap = 8,
      outerGap = 8;
  public static boolean opaque = false;

  public static boolean animated;
  public static boolean wrapText;

  public static int maxLines = 2;

  public static int selectedIndex = 0;
  public static Color hoverBackground = new Color(0, 0, 0, 0);
  public static Color pressedBackground = new Color(0, 0, 0, 0);
  public static float minAlpha = 0;
  public static float normalAlpha = 0.85f,
      hoverAlpha = 0.95f,
      fullAlpha = 1;
  public static int borderWidth = 2,
      iconGap = 4,
      indentWidth = 8;
  public static Insets defaultInsets = new Insets(0, 0, 0, 0);

  public static int columnSpacing = 2,
      minRows = 1,
      rowSpacing = 2,
      sectionGap = 4,
      rowHeight = 20;

  public static Color lightBackground = new Color(237, 237, 237);
  public static Color panelBackground = new Color(230, 230, 230);
  public static Color headerBackground = new Color(210, 210, 210);
  public static Color textColor = Color.BLACK;
  public static Color labelColor = Color.BLACK;
  public static Color secondaryBorder = new Color(160, 160, 160);
  public static Color mutedTextColor = Color.GRAY;
  public static Color lightGray = Color.LIGHT_GRAY;
  public static Color whiteColor = Color.WHITE;
  public static Map textHints = new RenderingHints(RenderingHints.
      KEY_TEXT_ANTIALIASING,
      RenderingHints.
          VALUE_TEXT_ANTIALIAS_ON);
  public static Map desktopHints = textHints;
  static
  {
    Toolkit t = Toolkit.getDefaultToolkit();
    desktopHints = (Map)t.
        getDesktopProperty(strings[6]);
    RenderingHintsListener l = new RenderingHintsListener();

    t.addPropertyChangeListener(
        strings[5], l);
  }

  public static Color windowBackground = Color.WHITE;
  public static Color toolbarBackground = new Color(242, 242,
      242);
  public static Color statusBackground = new Color(240, 240, 240);
  public static Color accentColor = new Color(73, 149, 193),
      accentDarkColor = new Color(45, 115, 158);
  public static Color warmGray = new Color(223, 220, 213);

  public static Color secondaryBackground = new Color(242, 242,
      242);
  public static Color separatorColor = new Color(213, 213, 213);
  public static Color whiteBackground = Color.WHITE,
      pureWhite = Color.WHITE,
      defaultBackground = warmGray,
      outlineColor = new Color(160, 160, 160),
      overlayColor = new Color(255, 255, 255, 5),
      panelWhite = Color.WHITE,
      shadowColor = new Color(176, 182, 188, 5),
      dividerColor = new Color(176, 182, 188);

  public static Stroke dottedStroke = new BasicStroke(1,
      BasicStroke.CAP_ROUND,
      BasicStroke.JOIN_ROUND, 1, new float[]{4,
          4}, 0);

  public static ImageIcon warningIcon = new ImageIcon(UiTheme2.class.
      getResource(strings[3])),
      infoIcon = new ImageIcon(UiTheme2.class.getResource(
          strings[1]));

  public static Font defaultFont =
      new Font(
          strings[2], Font.BOLD, 8);
  public static NumberFormat decimalFormat =
      new DecimalFormat(
          strings[4]);

  private static int[] table;

  public static void setTable(int[] table)
  {
    UiTheme2.table = table;
  }

  public static int[] getTable()
  {
    return table;
  }
}
