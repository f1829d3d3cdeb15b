/*
 * Text field look-and-feel delegate that paints a rounded fill behind the text and a rounded
 * outline over it, in a colour chosen by enabled and focus state. On install the field is made
 * non-opaque and given an empty InsetBorder that reserves room for the outline, and
 * property-change and component listeners built with this delegate are added; uninstall removes
 * them again. refresh restores that border and rebuilds the cached shape, updateLayout rebuilds
 * the shape alone, and paintSafely fills the shape, lets the basic delegate paint the text, then
 * draws the outline on top.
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
 * Text field UI delegate that paints a rounded border of its own around the
 * text and keeps the border shape in step with the field's size and properties.
 */
public class BorderedTextUI extends BasicTextFieldUI {

    /** Empty border that reserves the room of the painted border. */
    private static final class InsetBorder extends EmptyBorder implements UIResource {
        /**
         * As a UIResource, this border is marked as set by the delegate, which is how
         * installBorder and uninstallUI tell it apart from a border the application set.
         */
        InsetBorder(Insets insets) {
            super(insets);
        }
    }

    protected JTextComponent component;
    /**
     * Room kept for the painted outline: 3 pixels at top and bottom, 5 at left and right.
     */
    protected Insets borderInsets = new Insets(3, 5, 3, 5);
    protected int arcSize = 6;
    protected Color borderColor = new Color(160, 160, 160);
    protected Color focusColor = new Color(73, 149, 193);
    protected Color disabledColor = Color.LIGHT_GRAY;
    /**
     * Cached outline, rebuilt by updateLayout; null until first built and after uninstall.
     */
    protected Shape borderShape;

    private PropertyRefreshListener propertyListener;
    private PanelResizeListener2 resizeListener;

    public static ComponentUI createUI(JComponent c) {
        return new BorderedTextUI();
    }

    @Override
    public void installUI(JComponent c) {
        // The field is stored before super.installUI, because the basic delegate calls
        // installListeners from there and that method uses it.
        component = (JTextComponent) c;
        super.installUI(c);
        // Non-opaque so the corners outside the rounded shape are not filled; this delegate paints
        // the background itself.
        component.setOpaque(false);
        installBorder();
        updateLayout();
    }

    @Override
    public void uninstallUI(JComponent c) {
        super.uninstallUI(c);
        // Only a border this delegate installed is removed; a border set by the application stays.
        if (c.getBorder() instanceof InsetBorder) {
            c.setBorder(null);
        }
        component = null;
        borderShape = null;
    }

    @Override
    protected void installListeners() {
        super.installListeners();
        propertyListener = new PropertyRefreshListener(this);
        component.addPropertyChangeListener(propertyListener);
        resizeListener = new PanelResizeListener2(this);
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
     * Returns the room the painted border takes on each side.
     */
    public Insets getBorderInsets() {
        // A copy, so callers cannot change the delegate's own insets.
        return (Insets) borderInsets.clone();
    }

    /**
     * Rebuilds the border shape for the current size of the field.
     */
    public void updateLayout() {
        if (component == null) {
            return;
        }
        // Width and height minus one keep the outline stroke inside the field, and the clamp gives
        // an empty shape for a field not yet sized.
        borderShape = new RoundRectangle2D.Float(0, 0, Math.max(0, component.getWidth() - 1),
                Math.max(0, component.getHeight() - 1), arcSize, arcSize);
        component.repaint();
    }

    /**
     * Puts the border back when a property change replaced it, then rebuilds and repaints.
     */
    public void refresh() {
        if (component == null) {
            return;
        }
        installBorder();
        updateLayout();
    }

    private void installBorder() {
        Border border = component.getBorder();
        // A null border or one from the look and feel is replaced, while a border the application
        // set, which is not a UIResource, is kept. An existing InsetBorder is left in place, so
        // repeated refreshes do not build new borders.
        if (border == null || border instanceof UIResource && !(border instanceof InsetBorder)) {
            component.setBorder(new InsetBorder(borderInsets));
        }
    }

    @Override
    protected void paintSafely(Graphics g) {
        if (borderShape == null) {
            // Painting can come before any size change, so the shape is built here if missing.
            updateLayout();
        }
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            Color background = component.getBackground();
            if (background != null) {
                g2.setColor(background);
                g2.fill(borderShape);
            }
        } finally {
            g2.dispose();
        }
        // The basic delegate paints the text over the fill; the outline is drawn after it so the
        // text never covers the line.
        super.paintSafely(g);
        g2 = (Graphics2D) g.create();
        try {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            // Disabled wins over focus; an enabled field shows the focus colour only while it has
            // the focus.
            g2.setColor(component.isEnabled()
                    ? (component.hasFocus() ? focusColor : borderColor)
                    : disabledColor);
            g2.draw(borderShape);
        } finally {
            g2.dispose();
        }
    }
}
