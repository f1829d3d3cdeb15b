package com;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;

/**
 * Frame, outline and text-centering helpers of the styled fields and panes; the shared work is done by {@link BorderShapes}.
 */
public final class FieldHelper
{
    /** Side of the squares of the transparency background. */
    private static final int CHECKER_SIZE = 8;
    private static final Color CHECKER_LIGHT = Color.WHITE;
    private static final Color CHECKER_DARK = new Color(204, 204, 204);

    private FieldHelper()
    {
    }

    /** Tags the component with the name of the style it takes. */
    public static void install(JComponent c, String styleName)
    {
        BorderShapes.apply(c, styleName);
    }

    /**
     * An empty border of the given insets; it is a UI resource, so the delegate that set it
     * can replace it again (a border set by the application is left alone).
     */
    public static Border createBorder(Insets insets)
    {
        return new BorderUIResource.EmptyBorderUIResource(insets);
    }

    /** The rounded outline of the component inside a frame of the given width. */
    public static Shape outline(JComponent c, int borderWidth, int arc)
    {
        return BorderShapes.createShape(c, borderWidth, arc);
    }

    /** The rounded outline of the component inside the given margin. */
    public static Shape createOutline(JComponent c, int margin, int arc)
    {
        return BorderShapes.createShape(c, margin, arc);
    }

    /**
     * Paints the frame of a component: the shade around the outline when shadow is set,
     * and the outline in the focus colour when highlighted, in the border colour otherwise.
     */
    public static void paintFrame(Graphics2D g, JComponent c, Color shade, int borderWidth, int arc,
            boolean shadow, boolean highlight)
    {
        BorderShapes.paintBox(g, c, shadow ? shade : null, borderWidth, arc, false, highlight,
                UiTheme2.focusColor, UiTheme2.borderColor, null, 1.0f);
    }

    /** Paints the checkered background shown behind transparent image areas. */
    public static void paintBackground(Graphics2D g, int x, int y, int width, int height)
    {
        Shape previousClip = GraphicsState.applyClip(g, new Rectangle(x, y, width, height));
        for (int row = 0; row * CHECKER_SIZE < height; row++)
        {
            for (int col = 0; col * CHECKER_SIZE < width; col++)
            {
                g.setColor((row + col) % 2 == 0 ? CHECKER_LIGHT : CHECKER_DARK);
                g.fillRect(x + col * CHECKER_SIZE, y + row * CHECKER_SIZE, CHECKER_SIZE, CHECKER_SIZE);
            }
        }
        GraphicsState.restoreClip(g, previousClip);
    }

    /** Horizontal offset from a centre line to where the text must start to be centred on it. */
    public static int centerOffsetX(FontMetrics fm, String text)
    {
        return -fm.stringWidth(text) / 2;
    }

    /** Vertical offset from a centre line to the baseline that centres text of these metrics. */
    public static int centerOffsetY(FontMetrics fm)
    {
        return BorderShapes.getBaselineOffset(fm);
    }

    /** Offset from a centre point to where the text must be drawn to be centred on it. */
    public static Point centerOffset(FontMetrics fm, String text)
    {
        return BorderShapes.centerOffset(fm, text);
    }
}
