package com;

import java.awt.Color;
import java.awt.Composite;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;
import java.lang.reflect.Constructor;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Border, outline and painter helpers shared by the styled component delegates.
 */
public final class BorderShapes {

    private BorderShapes() {
    }

    /**
     * Offset from a vertical center line to the baseline that centers text of these metrics.
     */
    public static int getBaselineOffset(FontMetrics fm) {
        return (fm.getAscent() - fm.getDescent()) / 2;
    }

    /**
     * Offset from a center point to where the text must be drawn to be centered on it.
     */
    public static Point centerOffset(FontMetrics fm, String text) {
        return new Point(-fm.stringWidth(text) / 2, getBaselineOffset(fm));
    }

    public static Border createBorder(Insets insets) {
        return new EmptyBorder(insets);
    }

    public static Border createInsetBorder(int top, int left, int bottom, int right) {
        return new EmptyBorder(top, left, bottom, right);
    }

    /**
     * The rounded outline of a component, inside a border of the given width.
     */
    public static Shape createShape(JComponent c, int borderWidth, int arc) {
        int width = Math.max(0, c.getWidth() - borderWidth * 2 - 1);
        int height = Math.max(0, c.getHeight() - borderWidth * 2 - 1);
        return new RoundRectangle2D.Float(borderWidth, borderWidth, width, height, arc, arc);
    }

    /**
     * Paints the box of a component: a shade around the outline, the background
     * with the given opacity, and the outline in the highlight color when
     * highlighted (or focused, when paintFocus) and in the border color otherwise.
     */
    public static void paintBox(Graphics2D g, JComponent c, Color shade, int borderWidth, int arc,
            boolean paintFocus, boolean highlight, Color highlightColor, Color borderColor,
            Color background, float alpha) {
        Shape shape = createShape(c, borderWidth, arc);
        Object saved = GraphicsState.enableQuality(g);
        if (c.isEnabled() && shade != null) {
            GraphicsState.paintBorderGlow(g, shape, shade, borderWidth);
        }
        if (background != null) {
            Composite previous = GraphicsState.applyAlpha(g, alpha);
            g.setPaint(background);
            g.fill(shape);
            GraphicsState.setComposite(g, previous);
        }
        boolean lit = c.isEnabled() && (highlight || (paintFocus && c.isFocusOwner()));
        Color outline = lit ? highlightColor : borderColor;
        if (outline != null) {
            g.setPaint(outline);
            g.draw(shape);
        }
        GraphicsState.restore(g, saved);
    }

    /**
     * Tags a component with the name of the style it takes.
     */
    public static void apply(JComponent c, String styleName) {
        c.setName(styleName);
    }

    /**
     * Sets a border made of the margin plus the room the painter asks for.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static void applyMargin(JComponent c, Insets margin, Object painter) {
        Insets insets = margin != null ? (Insets) margin.clone() : new Insets(0, 0, 0, 0);
        if (painter instanceof ComponentRenderer) {
            Insets extra = ((ComponentRenderer) painter).getBorderInsets(c);
            if (extra != null) {
                insets.top += extra.top;
                insets.left += extra.left;
                insets.bottom += extra.bottom;
                insets.right += extra.right;
            }
        }
        c.setBorder(new EmptyBorder(insets));
        c.revalidate();
        c.repaint();
    }

    /**
     * The painter seen as a renderer, or null when it is none.
     */
    @SuppressWarnings("rawtypes")
    public static ComponentRenderer toRenderer(Object painter) {
        return painter instanceof ComponentRenderer ? (ComponentRenderer) painter : null;
    }

    /**
     * The renderer as a painter of the given type: itself when it already is one,
     * otherwise wrapped in the adapter type (built from a one-argument constructor).
     */
    public static <T> T toPainter(Object renderer, Class<T> type, Class<? extends T> adapterType) {
        if (renderer == null || type.isInstance(renderer)) {
            return type.cast(renderer);
        }
        for (Constructor<?> constructor : adapterType.getDeclaredConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            if (params.length == 1 && params[0].isInstance(renderer)) {
                try {
                    constructor.setAccessible(true);
                    return type.cast(constructor.newInstance(renderer));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        throw new IllegalArgumentException(adapterType.getName());
    }

    /**
     * Lays out and repaints a component whose painter was replaced.
     */
    public static void painterChanged(JComponent c, Object oldPainter, Object newPainter) {
        if (oldPainter != newPainter) {
            c.revalidate();
            c.repaint();
        }
    }
}
