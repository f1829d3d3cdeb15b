/*
 * Paints a scroll bar: the track is filled with the component background, with an optional frame
 * line, and a rounded thumb is drawn inside the margin. Each setter stores its setting and
 * repaints the bar, so changes show at once. The thumb is painted from four settings (margin,
 * shade, gradient and frame line), and shape and colour are worked out again on every paint call.
 */
package com;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicScrollBarUI;

/**
 * Scroll bar delegate with a rounded thumb inside a margin, an optional shade and gradient, and a frame line towards the view.
 */
public class StyledScrollBarUI extends BasicScrollBarUI implements ThemedScrollBarUI
{
    protected Insets margin = new Insets(1, 1, 1, 1);
    protected boolean shadowEnabled = UiTheme2.drawShadow;
    protected boolean gradient = false;
    protected boolean drawBorder = true;

    /**
     * Returns a new delegate for each scroll bar, because margin and flags are per-instance state
     * and must not be shared between bars.
     */
    public static ComponentUI createUI(JComponent c)
    {
        return new StyledScrollBarUI();
    }

    public Insets getMargin()
    {
        return margin;
    }

    public void setMargin(Insets margin)
    {
        this.margin = margin;
        repaintBar();
    }

    public boolean isShadowEnabled()
    {
        return shadowEnabled;
    }

    public void setShadowEnabled(boolean shadowEnabled)
    {
        this.shadowEnabled = shadowEnabled;
        repaintBar();
    }

    public boolean isGradient()
    {
        return gradient;
    }

    public void setGradient(boolean gradient)
    {
        this.gradient = gradient;
        repaintBar();
    }

    public boolean isDrawBorder()
    {
        return drawBorder;
    }

    @Override
    public void setDrawBorder(boolean drawBorder)
    {
        this.drawBorder = drawBorder;
        repaintBar();
    }

    /**
     * The scrollbar field is null until the delegate has been installed, so a setter called before
     * then only stores its value.
     */
    private void repaintBar()
    {
        if (scrollbar != null)
        {
            scrollbar.repaint();
        }
    }

    @Override
    protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds)
    {
        g.setColor(c.getBackground());
        g.fillRect(trackBounds.x, trackBounds.y, trackBounds.width, trackBounds.height);
        // With the frame line off, only the plain background fill remains.
        if (!drawBorder)
        {
            return;
        }
        g.setColor(UiTheme2.borderColor);
        boolean leftToRight = c.getComponentOrientation().isLeftToRight();
        if (scrollbar.getOrientation() == JScrollBar.VERTICAL)
        {
            // A vertical bar gets its line on the left edge in left-to-right orientation and on
            // the right edge otherwise. A horizontal bar always gets it along its top edge.
            int x = leftToRight ? 0 : c.getWidth() - 1;
            g.drawLine(x, 0, x, c.getHeight() - 1);
        }
        else
        {
            g.drawLine(0, 0, c.getWidth() - 1, 0);
        }
    }

    @Override
    protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds)
    {
        if (thumbBounds.isEmpty() || !scrollbar.isEnabled())
        {
            return;
        }
        // A null margin counts as no margin.
        Insets m = margin != null ? margin : new Insets(0, 0, 0, 0);
        int x = thumbBounds.x + m.left;
        int y = thumbBounds.y + m.top;
        // The extra -1 keeps the outline stroke inside the thumb bounds. Example: a 15x100 thumb
        // with margin 1 on all sides gives w=12, h=97.
        int w = thumbBounds.width - m.left - m.right - 1;
        int h = thumbBounds.height - m.top - m.bottom - 1;
        // A thumb smaller than its margins paints nothing.
        if (w <= 0 || h <= 0)
        {
            return;
        }
        // An arc equal to the shorter side makes the ends fully round. With w=12, h=97 the arc is
        // 12.
        int arc = Math.min(w, h);
        Shape shape = new RoundRectangle2D.Float(x, y, w, h, arc, arc);
        Graphics2D g2 = (Graphics2D) g;
        // The value returned here is handed back to restore below, so the graphics leave in the
        // state they arrived in.
        Object saved = GraphicsState.enableQuality(g2);
        // The thumb darkens while the pointer is over it.
        Color thumb = isThumbRollover() ? UiTheme2.gridColor.darker() : UiTheme2.gridColor;
        if (shadowEnabled)
        {
            GraphicsState.paintBorderGlow(g2, shape, new Color(0, 0, 0, 64), 2);
        }
        if (gradient)
        {
            boolean vertical = scrollbar.getOrientation() == JScrollBar.VERTICAL;
            // The gradient runs across the thumb's thickness: left to right on a vertical bar, top
            // to bottom on a horizontal one. It goes from the brighter colour to the base colour.
            g2.setPaint(vertical
                    ? new GradientPaint(x, 0, thumb.brighter(), x + w, 0, thumb)
                    : new GradientPaint(0, y, thumb.brighter(), 0, y + h, thumb));
        }
        else
        {
            g2.setPaint(thumb);
        }
        g2.fill(shape);
        // The outline is drawn after the fill so it stays visible on top of it.
        g2.setPaint(thumb.darker());
        g2.draw(shape);
        GraphicsState.restore(g2, saved);
    }
}
