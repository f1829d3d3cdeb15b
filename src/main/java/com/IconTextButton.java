package com;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import org.guard.GuardException;

// Icon-Text buttons.
public class IconTextButton extends JComponent {

    protected ImageIcon icon; // Button icon
    protected String text; // Button label
    protected ActionListener listener; // Button listener
    protected Insets padding = new Insets(4, 4, 4, 8); // Icon padding
    protected Insets margin = new Insets(3, 6, 3, 6); // Text margin
    protected boolean highlighted = true; // Whether the icon is highlighted
    protected Color fillColor = new Color(89, 122, 222); // The fill color of the button's ring
    protected Color enabledPaint = new Color(255, 255, 255, 220); // The paint of the inner circle. Shown when enabled.
    protected Color disabledFill = new Color(149, 151, 170); // Disabled fill color
    protected Color disabledPaint = new Color(255, 255, 255, 180); // Disabled paint color
    protected Color shadowColor = new Color(0, 0, 0, 150); // Shadow color
    protected int gap = 5; // Gap between the icon and the text
    private boolean pressed; // Set by the mouse handler; switches the label background

    private static String[] registry;

    static {
        if (getRegistry() == null)
            setRegistry(new String[5]);
    }

    // Constructor
    public IconTextButton() {
        initUi();
    }

    // Constructor
    public IconTextButton(ImageIcon icon) {
        String[] saved = getRegistry();
        this.icon = icon;
        initUi();
        if (GuardException.getFlags() != null)
            setRegistry(new String[1]);
    }

    // Constructor
    public IconTextButton(ImageIcon icon, ActionListener listener) {
        String[] saved = getRegistry();
        this.icon = icon;
        this.listener = listener;
        initUi();
        if (saved == null)
            GuardException.setFlags(new int[5]);
    }

    // Initializes state
    private void initUi() {
        setOpaque(false);
        setBackground(new Color(0, 0, 0, 200));
        setForeground(Color.WHITE);
        setFont(WindowUtil.getDefaultFont());
        WindowUtil.styleComponent(this);
        WindowUtil.applyStyle(this, 2);
        HoverHandler h = new HoverHandler(this);
        addMouseListener(h);
        addMouseMotionListener(h);
    }

    // Returns the icon
    public ImageIcon getIcon() {
        return icon;
    }

    // Sets the icon
    public void setIcon(ImageIcon icon) {
        this.icon = icon;
    }

    // Returns the text
    public String getText() {
        return text;
    }

    // Sets the text
    public void setText(String text) {
        this.text = text;
    }

    // Returns the listener
    public ActionListener getListener() {
        return listener;
    }

    // Sets the listener
    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    // Returns the padding
    public Insets getPadding() {
        return padding;
    }

    // Sets the padding
    public void setPadding(Insets padding) {
        this.padding = padding;
    }

    // Sets the padding (uniform)
    public void setPadding(int padding) {
        this.padding = new Insets(padding, padding, padding, padding);
    }

    // Sets the padding
    public void setPadding(int top, int left, int bottom, int right) {
        padding = new Insets(top, left, bottom, right);
    }

    // Returns whether the icon is highlighted
    public boolean isHighlighted() {
        return highlighted;
    }

    // Sets whether or not the icon is highlighted
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    // Returns the fill color of the button's ring
    public Color getFillColor() {
        return fillColor;
    }

    // Sets the fill color of the button's ring
    public void setFillColor(Color fillColor) {
        this.fillColor = fillColor;
    }

    // Returns the paint of the inner circle
    public Color getEnabledPaint() {
        return enabledPaint;
    }

    // Sets the paint of the inner circle
    public void setEnabledPaint(Color enabledPaint) {
        this.enabledPaint = enabledPaint;
    }

    // Returns the disabled fill color
    public Color getDisabledFill() {
        return disabledFill;
    }

    // Sets the disabled fill color
    public void setDisabledFill(Color disabledFill) {
        this.disabledFill = disabledFill;
    }

    // Returns the disabled paint color
    public Color getDisabledPaint() {
        return disabledPaint;
    }

    // Sets the disabled paint color
    public void setDisabledPaint(Color disabledPaint) {
        this.disabledPaint = disabledPaint;
    }

    // Returns the shadow color
    public Color getShadowColor() {
        return shadowColor;
    }

    // Sets the shadow color
    public void setShadowColor(Color shadowColor) {
        this.shadowColor = shadowColor;
    }

    // Draws the component
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D) g;
        Object state = GraphicsState.save(g2d);
        int diameter = getHeight();
        int innerHeight = diameter - padding.top - padding.bottom; // Height inside the padding
        if (icon != null) {
            if (isHighlighted()) {
                Area ring = new Area(new Ellipse2D.Double(0, 0, diameter, diameter));
                Ellipse2D.Double inner = new Ellipse2D.Double(2, 2, diameter - 4, diameter - 4);
                ring.exclusiveOr(new Area(inner));
                // Draw the ring and the inner circle
                g2d.setColor(isEnabled() ? getFillColor() : getDisabledFill());
                g2d.fill(ring);
                g2d.setPaint(isEnabled() ? getEnabledPaint() : getDisabledPaint());
                g2d.fill(inner);
            }
            int x = padding.left + innerHeight / 2 - icon.getIconWidth() / 2;
            int y = padding.top + innerHeight / 2 - icon.getIconHeight() / 2;
            g2d.drawImage(icon.getImage(), x, y, null);
        }
        if (text != null) {
            g2d.setFont(getFont());
            FontMetrics fm = g2d.getFontMetrics();
            int width = fm.stringWidth(text);
            int height = fm.getHeight();
            int ascent = BorderShapes.getBaselineOffset(fm);
            int x = padding.left + innerHeight + gap;
            int y = padding.top + innerHeight / 2 - height / 2 - margin.top;
            Rectangle r = new Rectangle(x, y, margin.left + width + margin.right, margin.top + height + margin.bottom);
            g2d.setPaint(pressed ? getShadowColor() : getBackground());
            g2d.fillRoundRect(r.x, r.y, r.width, r.height, 6, 6);
            r = new Rectangle(r.x + margin.left, r.y + margin.top, r.width - margin.left - margin.right,
                    r.height - margin.top - margin.bottom);
            g2d.setPaint(getForeground());
            g2d.drawString(text, r.x, r.y + r.height / 2 + ascent);
        }
        GraphicsState.restore(g2d, state);
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = new Dimension();
        if (icon != null) {
            size.width += icon.getIconWidth();
            size.height = icon.getIconHeight();
        }
        if (icon != null && text != null)
            size.width += gap;
        if (text != null) {
            FontMetrics fm = getFontMetrics(getFont());
            int width = fm.stringWidth(text);
            int height = fm.getHeight();
            size.width += margin.left + width + margin.right;
            size.height = Math.max(size.height, height);
        }
        size.width += padding.left + padding.right;
        size.height += padding.top + padding.bottom;
        return size;
    }

    static boolean setPressed(IconTextButton b, boolean v) {
        return b.pressed = v;
    }

    public static void setRegistry(String[] registry) {
        IconTextButton.registry = registry;
    }

    public static String[] getRegistry() {
        return registry;
    }
}
