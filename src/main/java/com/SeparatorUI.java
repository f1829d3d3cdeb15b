/*
 * Swing UI for popup-menu separators that draws one horizontal line through the vertical middle of
 * the component, inset by indent at both ends, in a configurable color and stroke. Defaults are
 * read from UiDefaults3 each time an instance is created, and createUI makes a new instance per
 * component, so setters affect one separator only. The height field drives only the preferred
 * size, while painting uses the component's actual height.
 */
package com;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPopupMenuSeparatorUI;

public class SeparatorUI extends BasicPopupMenuSeparatorUI
{
    protected Color color;
    protected Stroke stroke;
    protected int height;
    protected int indent;
    private static final String propertyName;

    public SeparatorUI() {
        this.color = UiDefaults3.background;
        this.stroke = UiDefaults3.stroke;
        this.height = UiDefaults3.borderWidth;
        this.indent = UiDefaults3.spacing;
    }

    public static ComponentUI createUI(final JComponent component) {
        return new SeparatorUI();
    }

    @Override
    public void installUI(final JComponent component) {
        super.installUI(component);
        // LookAndFeel.installProperty sets the named property to false only if the application has
        // not set it itself.
        LookAndFeel.installProperty(component, SeparatorUI.propertyName, Boolean.FALSE);
    }

    public Color getColor() {
        return this.color;
    }

    public void setColor(final Color color) {
        this.color = color;
    }

    public Stroke getStroke() {
        return this.stroke;
    }

    public void setStroke(final Stroke stroke) {
        this.stroke = stroke;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(final int height) {
        this.height = height;
    }

    public int getIndent() {
        return this.indent;
    }

    public void setIndent(final int indent) {
        this.indent = indent;
    }

    @Override
    public void paint(final Graphics g, final JComponent c) {
        final Graphics2D g2d = (Graphics2D)g;
        // The stroke is undone before the saved state is restored, reversing the order in which
        // they were taken.
        final Object savedState = GraphicsState.saveState(g2d);
        final Stroke oldStroke = GraphicsState.applyStroke(g2d, this.stroke);
        g.setColor(this.color);
        // For a 100 by 7 component with indent 4, the line runs from (4, 3) to (95, 3). The minus
        // one leaves four clear pixels on the right to match the four on the left.
        g.drawLine(this.indent, c.getHeight() / 2, c.getWidth() - this.indent - 1, c.getHeight() / 2);
        GraphicsState.restoreStroke(g2d, oldStroke);
        GraphicsState.restoreState(g2d, savedState);
    }

    @Override
    public Dimension getPreferredSize(final JComponent c) {
        // Width is 0; height 3 gives 7, one row for the line with three rows above and below it.
        return new Dimension(0, this.height * 2 + 1);
    }

    static {
        // XOR-decoded at class load
        final char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 7) {
                case 0: {
                    key = 21;
                    break;
                }
                case 1: {
                    key = 100;
                    break;
                }
                case 2: {
                    key = 64;
                    break;
                }
                case 3: {
                    key = 84;
                    break;
                }
                case 4: {
                    key = 33;
                    break;
                }
                case 5: {
                    key = 73;
                    break;
                }
                default: {
                    key = 1;
                    break;
                }
            }
            // Each character is XORed with 21 combined with a position-modulo-7 key; the interned
            // result names the property set in installUI.
            chars[i] = (char)(chars[i] ^ (21 ^ key));
        }
        propertyName = new String(chars).intern();
    }
}
