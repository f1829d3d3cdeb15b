package com;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuItemUI;

/**
 * Menu item UI delegate that paints the item background and the check area
 * through overridable Graphics2D hooks.
 */
public class BaseMenuItemUI extends BasicMenuItemUI {

    /** When set, painted as the whole background instead of the normal colors. */
    protected Paint backgroundOverride;

    public static ComponentUI createUI(JComponent c) {
        return new BaseMenuItemUI();
    }

    public Paint getBackgroundOverride() {
        return backgroundOverride;
    }

    public void setBackgroundOverride(Paint backgroundOverride) {
        this.backgroundOverride = backgroundOverride;
    }

    public Paint getSelectionBackgroundPaint() {
        return selectionBackground;
    }

    public Paint getSelectionForegroundPaint() {
        return selectionForeground;
    }

    @Override
    protected void paintBackground(Graphics g, JMenuItem c, Color bgColor) {
        ButtonModel model = c.getModel();
        boolean hasFocus = model.isArmed() || (c instanceof JMenu && model.isSelected());
        boolean isMouseOver = model.isRollover();
        Insets insets = c.getInsets();
        int checkX = insets.left;
        int checkY = insets.top;
        int checkWidth = checkIcon != null ? checkIcon.getIconWidth() : 16;
        int checkHeight = c.getHeight() - insets.top - insets.bottom;
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            paintBackground(g2, c, checkX, checkWidth, checkY, checkHeight, hasFocus, isMouseOver);
            paintCheckIcon(g2, c, checkX, checkWidth, checkY, checkHeight, hasFocus, isMouseOver);
        } finally {
            g2.dispose();
        }
    }

    /**
     * Paints the background of the item: the override when set, the selection
     * paint when the item has the focus, otherwise the item's own background.
     * The check area spans x..x+width and y..y+height.
     */
    protected void paintBackground(Graphics2D g, JMenuItem c, int x, int width, int y, int height, boolean hasFocus, boolean isMouseOver) {
        Paint paint;
        if (backgroundOverride != null) {
            paint = backgroundOverride;
        } else if (hasFocus) {
            paint = getSelectionBackgroundPaint();
        } else if (c.isOpaque()) {
            paint = c.getBackground();
        } else {
            return;
        }
        if (paint != null) {
            g.setPaint(paint);
            g.fillRect(0, 0, c.getWidth(), c.getHeight());
        }
    }

    /**
     * Frames the check area of a selected item that shows an icon of its own,
     * so the selection stays visible without a check mark.
     */
    protected void paintCheckIcon(Graphics2D g, JMenuItem c, int x, int width, int y, int height, boolean hasFocus, boolean isMouseOver) {
        Icon icon = c.getIcon();
        if (icon != null && c.isSelected()) {
            Paint frame = hasFocus ? getSelectionForegroundPaint() : c.getForeground();
            if (frame != null) {
                g.setPaint(frame);
                int size = Math.min(Math.max(width, icon.getIconWidth()) + 2, height);
                g.drawRect(x + width / 2 - size / 2, y + height / 2 - size / 2, size - 1, size - 1);
            }
        }
    }
}
