package com;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;

import javax.swing.JComponent;

/**
 * Paints a given shape: a soft shade around it, an optional fill and an outline that turns to the focus colour while the component has the focus.
 */
public final class ShapePainter
{
  private ShapePainter()
  {
  }

  /**
   * @param g          graphics to paint on
   * @param c          component the shape belongs to (enabled and focus state)
   * @param shape      shape to paint
   * @param shade      colour of the shade around the outline, or {@code null}
   * @param shadeWidth width of the shade
   * @param paintShade whether the shade is painted
   * @param fill       whether the shape is filled
   * @param border     outline colour, or {@code null} for no outline
   * @param focusBorder outline colour while the component has the focus
   * @param fillColor  fill colour
   */
  public static void paint(Graphics2D g, JComponent c, Shape shape, Color shade, int shadeWidth,
      boolean paintShade, boolean fill, Color border, Color focusBorder, Color fillColor)
  {
    Object saved = GraphicsState.enableQuality(g);
    if (paintShade && c.isEnabled())
    {
      GraphicsState.paintBorderGlow(g, shape, shade, shadeWidth);
    }
    if (fill && fillColor != null)
    {
      g.setPaint(fillColor);
      g.fill(shape);
    }
    Color outline = c.isFocusOwner() ? focusBorder : border;
    if (outline != null)
    {
      g.setPaint(outline);
      g.draw(shape);
    }
    GraphicsState.restore(g, saved);
  }
}
