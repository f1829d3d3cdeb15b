/*
 * Swing text field delegate that makes the field non-opaque and gives it a padding border when it
 * has none or only a look-and-feel border. It paints the field's background itself, as a rounded
 * rectangle sized to the field, before the normal text painting. relayout rebuilds that shape and
 * refresh first restores the padding; install calls both steps. A property listener and a
 * component listener, each holding this delegate, are added with the UI's listeners and removed
 * again on uninstall.
 */
package com;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicTextFieldUI;
import javax.swing.text.JTextComponent;

/**
 * Text field UI delegate that keeps a padding around the text and may paint a rounded background of its own.
 */
public class PaddedTextUI extends BasicTextFieldUI {

    /** Empty border that holds the padding. */
    private static final class PaddingBorder extends EmptyBorder implements UIResource {
        /**
         * Being a UIResource marks the border as set by the UI, so installPadding may replace it
         * and uninstallUI removes it. A border set by application code is left in place.
         */
        PaddingBorder(Insets insets) {
            super(insets);
        }
    }

    protected JTextComponent component;
    /**
     * Two pixels above and below, four left and right. getPadding returns a clone so callers
     * cannot change this one.
     */
    protected Insets padding = new Insets(2, 4, 2, 4);
    /**
     * Corner arc width and height, in pixels, of the rounded background.
     */
    protected int arcSize = 6;
    protected boolean paintBackground = true;
    /**
     * Null until relayout runs; paintSafely builds it on demand.
     */
    protected Shape backgroundShape;

    private PropertyRefreshListener3 propertyListener;
    private OwnerResizeListener resizeListener;

    public static ComponentUI createUI(JComponent c) {
        return new PaddedTextUI();
    }

    @Override
    public void installUI(JComponent c) {
        // Set before super.installUI, because the superclass calls installListeners from there and
        // that method uses component.
        component = (JTextComponent) c;
        super.installUI(c);
        // Non-opaque so the superclass paints no square background; paintSafely fills the rounded
        // shape instead.
        component.setOpaque(false);
        installPadding();
        relayout();
    }

    @Override
    public void uninstallUI(JComponent c) {
        // super calls uninstallListeners first, while component is still set.
        super.uninstallUI(c);
        // Only the border this delegate installed is removed.
        if (c.getBorder() instanceof PaddingBorder) {
            c.setBorder(null);
        }
        component = null;
        backgroundShape = null;
    }

    @Override
    protected void installListeners() {
        super.installListeners();
        propertyListener = new PropertyRefreshListener3(this);
        component.addPropertyChangeListener(propertyListener);
        resizeListener = new OwnerResizeListener(this);
        component.addComponentListener(resizeListener);
    }

    @Override
    protected void uninstallListeners() {
        super.uninstallListeners();
        component.removePropertyChangeListener(propertyListener);
        component.removeComponentListener(resizeListener);
        propertyListener = null;
        resizeListener = null;
    }

    /**
     * Returns the room kept free around the text on each side.
     */
    public Insets getPadding() {
        return (Insets) padding.clone();
    }

    public void setPaintBackground(boolean paintBackground) {
        this.paintBackground = paintBackground;
        if (component != null) {
            component.repaint();
        }
    }

    /**
     * Rebuilds the background shape for the current size of the field and repaints.
     */
    public void relayout() {
        if (component == null) {
            return;
        }
        // The shape is one pixel smaller than the field, so a 100x20 field gives a 99x19
        // rectangle. max keeps a field that has no size yet from giving -1.
        backgroundShape = new RoundRectangle2D.Float(0, 0, Math.max(0, component.getWidth() - 1),
                Math.max(0, component.getHeight() - 1), arcSize, arcSize);
        component.repaint();
    }

    /**
     * Puts the padding back when a property change replaced the border, then rebuilds and repaints.
     */
    public void refresh() {
        if (component == null) {
            return;
        }
        installPadding();
        relayout();
    }

    private void installPadding() {
        Border border = component.getBorder();
        // Replaced only when there is no border or a look-and-feel border other than ours. An
        // application border or our own is kept, so repeated refresh calls don't stack borders.
        if (border == null || border instanceof UIResource && !(border instanceof PaddingBorder)) {
            component.setBorder(new PaddingBorder(padding));
        }
    }

    @Override
    protected void paintSafely(Graphics g) {
        if (paintBackground) {
            // Builds the shape when painting comes before any relayout.
            if (backgroundShape == null) {
                relayout();
            }
            Color background = component.getBackground();
            if (background != null) {
                // Paints on a copy of the Graphics so the antialiasing hint and the colour don't
                // carry over to the text painting below.
                Graphics2D g2 = (Graphics2D) g.create();
                try {
                    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                    g2.setColor(background);
                    g2.fill(backgroundShape);
                } finally {
                    g2.dispose();
                }
            }
        }
        // The superclass paints the text, caret and selection on top. It fills no background
        // because the field is non-opaque.
        super.paintSafely(g);
    }
}
