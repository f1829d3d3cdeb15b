/*
 * Draws a colour selector as two overlapping swatches, a swap arrow and two miniature default
 * swatches, all at fixed pixel positions inside a 48 by 48 area. The mouse adapter created in the
 * constructor works on the panel through the static helpers. It tests which part a point is in,
 * reads and sets the two colours, and sets the hover target that paintComponent highlights.
 * Swapping and resetting change the colours, repaint, and then report both colours to property
 * listeners.
 */
package com;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.geom.GeneralPath;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Two overlapping colour swatches (first colour in front, second behind), an arrow that swaps them and
 * small swatches that restore the defaults. Clicking a swatch opens a colour chooser; changes are
 * reported as "color1" and "color2" property changes.
 */
@SuppressWarnings("serial")
public class ColorPanel extends JComponent {

    private static final Color DEFAULT_COLOR1 = Color.BLACK;
    private static final Color DEFAULT_COLOR2 = Color.WHITE;
    /**
     * With SIZE 48 and SWATCH 28 the front swatch spans 0..27 and the back swatch 20..47, so the
     * two overlap in an 8 by 8 square.
     */
    private static final int SIZE = 48;
    private static final int SWATCH = 28;
    private static final int MINI = 10;

    private Color color1 = DEFAULT_COLOR1;
    private Color color2 = DEFAULT_COLOR2;
    private ClassCheck target;

    public ColorPanel() {
        setPreferredSize(new Dimension(SIZE, SIZE));
        setMinimumSize(new Dimension(SIZE, SIZE));
        ColorSwatchMouseAdapter adapter = new ColorSwatchMouseAdapter(this);
        addMouseListener(adapter);
        addMouseMotionListener(adapter);
    }

    private Rectangle color1Bounds() {
        return new Rectangle(0, 0, SWATCH, SWATCH);
    }

    private Rectangle color2Bounds() {
        return new Rectangle(SIZE - SWATCH, SIZE - SWATCH, SWATCH, SWATCH);
    }

    private Rectangle switchBounds() {
        // The arrow takes the top-right corner that the front swatch leaves free, here (29, 0)
        // with width and height 19.
        return new Rectangle(SWATCH + 1, 0, SIZE - SWATCH - 1, SIZE - SWATCH - 1);
    }

    private Rectangle defaultBounds() {
        // The default swatches take the mirrored bottom-left corner, at (0, 29) and 19 by 19.
        return new Rectangle(0, SWATCH + 1, SIZE - SWATCH - 1, SIZE - SWATCH - 1);
    }

    static boolean isSwitchArea(ColorPanel panel, MouseEvent e) {
        return panel.switchBounds().contains(e.getPoint());
    }

    static boolean isDefaultArea(ColorPanel panel, MouseEvent e) {
        return panel.defaultBounds().contains(e.getPoint());
    }

    /** The front swatch is on top, so it takes the overlapping part. */
    static boolean isColor1Area(ColorPanel panel, MouseEvent e) {
        return panel.color1Bounds().contains(e.getPoint());
    }

    static boolean isColor2Area(ColorPanel panel, MouseEvent e) {
        // A point such as (24, 24) lies in both swatches and counts as the first colour, which
        // matches the painting order.
        return panel.color2Bounds().contains(e.getPoint()) && !panel.color1Bounds().contains(e.getPoint());
    }

    static Color getColor1(ColorPanel panel) {
        return panel.color1;
    }

    static Color getColor2(ColorPanel panel) {
        return panel.color2;
    }

    static void setColor1(ColorPanel panel, Color color) {
        panel.color1 = color;
    }

    static void setColor2(ColorPanel panel, Color color) {
        panel.color2 = color;
    }

    /** Reports the current colours to the property listeners. */
    static void notifyChanged(ColorPanel panel) {
        // A null old value makes each event fire even when the colour is unchanged, so both
        // properties are reported every time.
        panel.firePropertyChange("color1", null, panel.color1);
        panel.firePropertyChange("color2", null, panel.color2);
    }

    /** Part under the mouse, highlighted and shown with a hand cursor; null when none. */
    static void setTarget(ColorPanel panel, ClassCheck target) {
        // Skipping an unchanged target avoids a cursor update and repaint on every mouse move
        // inside one part.
        if (panel.target != target) {
            panel.target = target;
            panel.setCursor(target != null ? Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) : null);
            panel.repaint();
        }
    }

    /** Swaps the two colours. */
    public void toggleSwitch() {
        Color c = color1;
        color1 = color2;
        color2 = c;
        repaint();
        notifyChanged(this);
    }

    /** Restores the default colours. */
    public void resetColors() {
        color1 = DEFAULT_COLOR1;
        color2 = DEFAULT_COLOR2;
        repaint();
        notifyChanged(this);
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Works on a copy so the hint and strokes set here do not carry into later painting; the
        // copy is disposed in finally.
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            Color line = UIManager.getColor("Label.foreground");
            Color hover = UIManager.getColor("Component.focusColor");
            if (line == null) {
                line = Color.DARK_GRAY;
            }
            if (hover == null) {
                hover = Color.BLUE;
            }
            // The back swatch is painted first so the front one covers the overlap.
            paintSwatch(g2, color2Bounds(), color2, target == ClassCheck.color2 ? hover : line);
            paintSwatch(g2, color1Bounds(), color1, target == ClassCheck.color1 ? hover : line);

            Rectangle d = defaultBounds();
            // Inside the corner at (0, 29), the back mini swatch sits at (5, 34) and the front one
            // at (1, 30), each 10 square, with the front one drawn last.
            Rectangle back = new Rectangle(d.x + MINI / 2, d.y + MINI / 2, MINI, MINI);
            paintSwatch(g2, back, DEFAULT_COLOR2, target == ClassCheck.defaultColor ? hover : line);
            paintSwatch(g2, new Rectangle(d.x + 1, d.y + 1, MINI, MINI), DEFAULT_COLOR1,
                    target == ClassCheck.defaultColor ? hover : line);

            Rectangle s = switchBounds();
            g2.setColor(target == ClassCheck.colorSwitch ? hover : line);
            g2.setStroke(new BasicStroke(1.5f));
            // Endpoints are inset 3 from the arrow area, which with the numbers above gives (32,
            // 3) to (45, 16).
            int x0 = s.x + 3, y0 = s.y + 3, x1 = s.x + s.width - 3, y1 = s.y + s.height - 3;
            GeneralPath arc = new GeneralPath();
            arc.moveTo(x0, y0);
            // The control point at the top-right corner bends the curve around that corner.
            arc.quadTo(x1, y0, x1, y1);
            g2.draw(arc);
            g2.drawLine(x0, y0, x0 + 3, y0 - 3);
            g2.drawLine(x0, y0, x0 + 3, y0 + 3);
            g2.drawLine(x1, y1, x1 - 3, y1 - 3);
            g2.drawLine(x1, y1, x1 + 3, y1 - 3);
        } finally {
            g2.dispose();
        }
    }

    private static void paintSwatch(Graphics2D g2, Rectangle r, Color fill, Color border) {
        g2.setColor(fill);
        // Filling and outlining width minus one keeps the one-pixel outline inside the rectangle,
        // since drawRect covers width pixels when given width minus one.
        g2.fillRect(r.x, r.y, r.width - 1, r.height - 1);
        g2.setColor(border);
        g2.setStroke(new BasicStroke(1f));
        g2.drawRect(r.x, r.y, r.width - 1, r.height - 1);
    }
}
