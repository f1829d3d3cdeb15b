/*
 * Swing UI delegate for scroll panes that replaces the pane's border with one built from computed
 * margins and can paint its own frame behind the content. installUI does its setup only after the
 * base class has bound the pane: it styles both scroll bars, applies the border, places three
 * lazily created corner panels and registers a property listener and a focus handler. uninstallUI
 * removes the corner panels and unbinds the focus handler before handing back to the base class.
 * The setters for border width, padding and the border flag recompute the border at once, while
 * rounded and shadow are only read at paint time. Property names and corner keys are read from a
 * string table that the static initializer builds.
 */
package com;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.ScrollBarUI;
import javax.swing.plaf.basic.BasicScrollPaneUI;

import org.common.AppException;

/**
 * Scroll pane UI with a custom frame, padding and corner panels.
 */
public class StyledScrollPaneUI extends BasicScrollPaneUI implements HasOutline
{
    private boolean drawBorder;
    private Color borderColor;
    private Color trackColor;
    private int trackWidth;
    /**
     * Used both in the border margins and by the painted frame; trackWidth, by contrast, only
     * feeds the outline and the frame.
     */
    private int borderWidth;
    /**
     * Must be non-null whenever the border is applied, because applyBorder reads all four sides.
     */
    private Insets padding;
    private boolean rounded;
    private boolean shadow;
    private CornerPanel upperRightCorner;
    private CornerPanel lowerLeftCorner;
    private CornerPanel lowerRightCorner;
    private PropertyChangeListener propertyHandler;
    /**
     * Created in installUI and passed to FocusBinder; uninstallUI unbinds this same instance, so
     * it must not be replaced between the two calls.
     */
    protected EnablePolicy scrollHandler;
    /**
     * Starts false and changes only through setReadyOf; paint uses the transparent background only
     * while this and rounded are both true, and otherwise the hover background.
     */
    private boolean ready;
    /**
     * String table filled by the static initializer; this class reads it at fixed positions from 0
     * to 11, so it has to keep twelve entries.
     */
    private static final String[] keys;

    /**
     * Constructs an instance of this class.
     */
    public StyledScrollPaneUI()
    {
        // Seeds every style setting from UiDefaults, so the first paint uses the hover background
        // until ready is set.
        super();
        this.drawBorder = UiDefaults.drawBorder;
        this.borderColor = UiDefaults.borderColor;
        this.trackColor = UiDefaults.trackColor;
        this.trackWidth = UiDefaults.trackWidth;
        this.borderWidth = UiDefaults.borderWidth;
        this.padding = UiDefaults.padding;
        this.rounded = UiDefaults.rounded;
        this.shadow = UiDefaults.shadow;
        this.ready = false;
        return;
    }

    /**
     * Factory that UIManager calls; each call returns a fresh delegate, so style state and corner
     * panels are never shared between scroll panes.
     */
    public static ComponentUI createUI(JComponent c)
    {
        return new StyledScrollPaneUI();
    }

    @Override
    public void installUI(JComponent c)
    {
        // Must run first, because the base class stores the component in scrollpane and every
        // following step reads that field.
        super.installUI(c);
        WindowUtil.prepare(this.scrollpane);
        // installProperty leaves the value alone if the application has already set this property
        // on the pane itself.
        LookAndFeel.installProperty(this.scrollpane, StyledScrollPaneUI.keys[7], Boolean.FALSE);

        final boolean overlay = Viewport.isOverlayMode();

        this.scrollpane.setBackground(Theme.lightBackground);

        final ScrollBarUI vertical = this.scrollpane.getVerticalScrollBar().getUI();
        // Only scroll bar UIs of the themed type receive the border flag so their drawing matches
        // the pane; any other UI is left unchanged.
        if (vertical instanceof ThemedScrollBarUI)
        {
            ((ThemedScrollBarUI)vertical).setDrawBorder(this.isDrawBorder());
        }

        final ScrollBarUI horizontal = this.scrollpane.getHorizontalScrollBar().getUI();
        if (horizontal instanceof ThemedScrollBarUI)
        {
            ((ThemedScrollBarUI)horizontal).setDrawBorder(this.isDrawBorder());
        }

        this.scrollpane.getVerticalScrollBar().putClientProperty(StyledScrollPaneUI.keys[9], Boolean.TRUE);
        this.scrollpane.getHorizontalScrollBar().putClientProperty(StyledScrollPaneUI.keys[10], Boolean.TRUE);

        FieldHelper.install(this.scrollpane, StyledScrollPaneUI.keys[5]);
        // applyBorder runs again from the border setters, so the margins follow later changes to
        // width, padding or the flag.
        this.applyBorder();

        // Each getter creates its panel on first use, and uninstallUI later fetches the same
        // cached instances to remove them.
        this.scrollpane.setCorner(StyledScrollPaneUI.keys[2], this.getLowerLeftCorner());
        this.scrollpane.setCorner(StyledScrollPaneUI.keys[4], this.getUpperRightCorner());
        this.scrollpane.setCorner(StyledScrollPaneUI.keys[3], this.getLowerRightCorner());

        this.propertyHandler = new ScrollPanePropertyListener(this);
        this.scrollpane.addPropertyChangeListener(StyledScrollPaneUI.keys[0], this.propertyHandler);
        this.scrollHandler = new ReceiveContext(this);
        FocusBinder.bind(this.scrollpane, this.scrollHandler);

        if (overlay == false)
        {
            AppException.setFlags(new int[5]);
        }

        return;
    }

    @Override
    public void uninstallUI(JComponent c)
    {
        // The base class is called last because each step above reads scrollpane, which the base
        // uninstall hands back.
        this.scrollpane.removePropertyChangeListener(StyledScrollPaneUI.keys[8], this.propertyHandler);
        this.scrollpane.remove(this.getLowerLeftCorner());
        this.scrollpane.remove(this.getUpperRightCorner());
        this.scrollpane.remove(this.getLowerRightCorner());
        FocusBinder.unbind(this.scrollHandler);
        super.uninstallUI(c);
        return;
    }

    /**
     * Builds the panel once and caches it, so install and uninstall act on the same object; the
     * other two corner getters work the same way with their own keys.
     */
    private CornerPanel getLowerLeftCorner()
    {
        try
        {
            if (null == this.lowerLeftCorner)
            {
                this.lowerLeftCorner = new CornerPanel(StyledScrollPaneUI.keys[6]);
            }
            return this.lowerLeftCorner;
        }
        catch (AppException e) { throw unwrap(e); }
    }

    private CornerPanel getUpperRightCorner()
    {
        try
        {
            if (null == this.upperRightCorner)
            {
                this.upperRightCorner = new CornerPanel(StyledScrollPaneUI.keys[11]);
            }
            return this.upperRightCorner;
        }
        catch (AppException e) { throw unwrap(e); }
    }

    private CornerPanel getLowerRightCorner()
    {
        try
        {
            if (null == this.lowerRightCorner)
            {
                this.lowerRightCorner = new CornerPanel(StyledScrollPaneUI.keys[1]);
            }
            return this.lowerRightCorner;
        }
        catch (AppException e) { throw unwrap(e); }
    }

    @Override
    public Shape getOutline()
    {
        // Built fresh on each call from the current border and track widths, so setter changes
        // show up on the next request.
        return FieldHelper.outline(this.scrollpane, this.getBorderWidth(), this.getTrackWidth());
    }

    private void applyBorder()
    {
        // Recomputes the border from the current settings; it returns unchanged when no pane is
        // installed yet, as when a setter runs before installUI, or when WindowUtil excludes the
        // pane.
        try
        {
            final boolean legacy = Viewport.isCompact();

            if (this.scrollpane == null) return;

            try
            {
                if (WindowUtil.isExcluded(this.scrollpane)) return;
            }
            catch (AppException e) { throw unwrap(e); }

            Insets margins;

            if (this.drawBorder)
            {
                // With the frame on, each side is borderWidth plus one plus the padding; for
                // example borderWidth 2 and a top padding of 4 give a top inset of 7.
                margins = new Insets
                (
                    this.borderWidth + 1 + this.padding.top,
                    this.borderWidth + 1 + this.padding.left,
                    this.borderWidth + 1 + this.padding.bottom,
                    this.borderWidth + 1 + this.padding.right
                );

                // In compact mode the frame margins are discarded and control falls through to the
                // padding-only border below.
                if (!legacy)
                {
                    this.scrollpane.setBorder(FieldHelper.createBorder(margins));
                    return;
                }
            }

            // Reached when the frame is off or compact mode is on: only the padding counts, copied
            // into a new Insets so the stored padding object is not handed to the border.
            margins = new Insets(this.padding.top, this.padding.left, this.padding.bottom, this.padding.right);
            this.scrollpane.setBorder(FieldHelper.createBorder(margins));
            return;
        }
        catch (AppException e) { throw unwrap(e); }
    }

    public boolean isDrawBorder()
    {
        return this.drawBorder;
    }

    /**
     * Reapplies the border at once, but scroll bars already installed keep the flag they received
     * in installUI.
     */
    public void setDrawBorder(boolean drawBorder)
    {
        this.drawBorder = drawBorder;
        this.applyBorder();
        return;
    }

    public int getTrackWidth()
    {
        return this.trackWidth;
    }

    /**
     * No border recompute is needed because track width only affects the outline and the painted
     * frame.
     */
    public void setTrackWidth(int trackWidth)
    {
        this.trackWidth = trackWidth;
        return;
    }

    public int getBorderWidth()
    {
        return this.borderWidth;
    }

    public void setBorderWidth(int borderWidth)
    {
        this.borderWidth = borderWidth;
        this.applyBorder();
        return;
    }

    public Insets getPadding()
    {
        return this.padding;
    }

    public void setPadding(Insets padding)
    {
        this.padding = padding;
        this.applyBorder();
        return;
    }

    public boolean isRounded()
    {
        return this.rounded;
    }

    /**
     * Only stored; it is read at paint time, and no repaint is requested here.
     */
    public void setRounded(boolean rounded)
    {
        this.rounded = rounded;
        return;
    }

    public boolean isShadow()
    {
        return this.shadow;
    }

    public void setShadow(boolean shadow)
    {
        this.shadow = shadow;
        return;
    }

    public Color getBorderColor()
    {
        return this.borderColor;
    }

    public void setBorderColor(Color borderColor)
    {
        this.borderColor = borderColor;
        return;
    }

    public Color getTrackColor()
    {
        return this.trackColor;
    }

    public void setTrackColor(Color trackColor)
    {
        this.trackColor = trackColor;
        return;
    }

    @Override
    public void paint(Graphics g, JComponent c)
    {
        boolean custom;
        try
        {
            custom = this.drawBorder;

            if (custom && !WindowUtil.isExcluded(this.scrollpane))
            {
                final Graphics2D g2d = (Graphics2D) g;
                // The background is chosen on every paint, so a change to rounded or ready appears
                // at the next repaint.
                Color background = this.rounded && this.ready ? Theme.transparentBlack : Theme.hoverBackground;

                FieldHelper.paintFrame(g2d, c, background, this.borderWidth, this.trackWidth, this.shadow, false);
            }
        }
        catch (AppException e) { throw unwrap(e); }

        super.paint(g, c);
    }

    /**
     * This and the following static methods give code elsewhere in the package access to private
     * state; the corner variants create the panel on first use, like the private getters.
     */
    static CornerPanel lowerLeftCornerOf(StyledScrollPaneUI a)
    {
        return a.getLowerLeftCorner();
    }

    static JScrollPane scrollPaneOf(StyledScrollPaneUI a)
    {
        return a.scrollpane;
    }

    static CornerPanel upperRightCornerOf(StyledScrollPaneUI a)
    {
        return a.getUpperRightCorner();
    }

    static JScrollPane scrollPaneOfD(StyledScrollPaneUI a)
    {
        return a.scrollpane;
    }

    static CornerPanel lowerRightCornerOf(StyledScrollPaneUI a)
    {
        return a.getLowerRightCorner();
    }

    static JScrollPane scrollPaneOfI(StyledScrollPaneUI a)
    {
        return a.scrollpane;
    }

    static boolean isDrawBorderOf(StyledScrollPaneUI a)
    {
        return a.drawBorder;
    }

    static boolean isRoundedOf(StyledScrollPaneUI a)
    {
        return a.rounded;
    }

    /**
     * Stores the flag and returns the same value, so the call can sit inside an expression.
     */
    static boolean setReadyOf(StyledScrollPaneUI a, boolean b)
    {
        a.ready = b;
        return b;
    }

    static JScrollPane scrollPaneOfB(StyledScrollPaneUI a)
    {
        return a.scrollpane;
    }

    private static AppException unwrap(AppException ex)
    {
        return ex;
    }

    // Decodes the key table in two batches with different masks.
    static
    {
        String[] decoded = new String[12];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0014';
        // Starts at -1 because each round increments before cutting a chunk, which steps over the
        // one-char length field that precedes every chunk after the first; the first chunk's
        // length comes from chunkLength instead.
        int offset = -1;
        // If there is no source text, every slot gets a non-null value and the decoding loop is
        // skipped entirely.
        if (data.isEmpty()) { java.util.Arrays.fill(decoded, ""); keys = decoded; } else
        batch: while (true)
        {
            int key = 35;
            offset++;
            String chunk = data.substring(offset, offset + chunkLength);
            int mode = -1;
            while (true)
            {
                char[] chars = chunk.toCharArray();
                for (int n = 0; n < chars.length; n++)
                {
                    int mask;
                    switch (n % 7)
                    {
                        case 0:
                            mask = 70;
                            break;
                        case 1:
                            mask = 115;
                            break;
                        case 2:
                            mask = 74;
                            break;
                        case 3:
                            mask = 37;
                            break;
                        case 4:
                            mask = 64;
                            break;
                        case 5:
                            mask = 1;
                            break;
                        default:
                            mask = 34;
                            break;
                    }
                    // Each char is XORed with key ^ mask, where the mask cycles with the char's
                    // position modulo 7 and key is 35 in the first batch and 116 in the second.
                    chars[n] = (char)(chars[n] ^ (key ^ mask));
                }
                String value = new String(chars).intern();
                // Mode -1 marks the first batch, which jumps back to batch for each further chunk;
                // when it runs out, the second text is loaded and mode 0 reads it in this inner
                // loop until it ends and the table is published to keys.
                switch (mode)
                {
                    case 0:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < dataLength)
                        {
                            chunkLength = data.charAt(offset);
                            break;
                        }
                        keys = decoded;
                        break batch;
                    default:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < dataLength)
                        {
                            chunkLength = data.charAt(offset);
                            continue batch;
                        }
                        data = "";
                        dataLength = "".length();
                        chunkLength = '\u001d';
                        offset = -1;
                        break;
                }
                key = 116;
                offset++;
                chunk = data.substring(offset, offset + chunkLength);
                mode = 0;
            }
        }
    }
}
