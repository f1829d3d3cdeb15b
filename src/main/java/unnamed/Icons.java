/*
 * Holds mutable static look values shared across the program: tint colours, a default border width
 * and size, popup placement offsets with a popup border, and an application icon drawn at class
 * load. Every field is public and non-final, so any caller can change a value and every later
 * reader sees the change. Static initializers run top to bottom, so the icon and the border are
 * built only from fields declared above them.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Shared look constants: tints, popup placement and border, the application icon.
 */
public final class Icons {

    public static Color accentColor = new Color(73, 149, 193);
    public static Color textColor = new Color(70, 70, 70);
    public static Color focusTint = new Color(73, 149, 193);
    public static Color hoverTint = new Color(160, 200, 230);

    public static int DEFAULT_BORDER = 1;
    public static Dimension DEFAULT_SIZE = new Dimension(25, 25);

    /** Set to 1 once a popup delegate is installed. */
    public static int popupMode = 0;
    public static int popupOffsetX = 0;
    public static int popupOffsetY = 0;
    public static int verticalOffset = 0;
    /**
     * Uses DEFAULT_BORDER for the line width, which works only because that field is initialized
     * earlier in the class.
     */
    public static Border popupBorder = BorderFactory.createLineBorder(new Color(160, 160, 160), DEFAULT_BORDER);

    /**
     * Drawn during class initialization, after accentColor is set, so the fill colour is never
     * null here.
     */
    public static Image appIcon = drawAppIcon(32);

    private Icons() {
    }

    /** Draws the application icon: an accent-colored rounded square with a light inner ring. */
    private static Image drawAppIcon(int size) {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(accentColor);
        // With size 32 the corner arcs are 32 / 3 = 10 pixels.
        g.fillRoundRect(0, 0, size, size, size / 3, size / 3);
        g.setColor(Color.WHITE);
        int inset = size / 4;
        // With size 32 the inset is 8 and the ring is 32 - 16 - 1 = 15 pixels wide, so it stays
        // inside the image.
        g.drawOval(inset, inset, size - inset * 2 - 1, size - inset * 2 - 1);
        g.dispose();
        return image;
    }
}
