package com;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Window;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JWindow;
import javax.swing.Popup;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPopupMenuUI;

import unnamed.Icons;

public class ViewHost extends BasicPopupMenuUI implements SwingConstants, Titled, HasOutline, Reloadable {
    protected Insets                   margin;
    protected int						gap;
    protected boolean				    animated;
    protected PopupPainter		    painter;
    protected PropertyChangeListener    menuListener;
    protected PropertyChangeListener	popupListener;
    protected PropertyChangeListener    layoutListener;
    protected PropertyChangeListener	borderListener;
    protected String                     title		= null;
    protected boolean				   heavyweight	= false;
    protected PopupEffect effect		= null;

    {
        margin      = UiDefaults4.margin;
        gap         = UiDefaults4.maxWidth;
        animated    = UiDefaults4.animated;
    }

    public static ComponentUI createUI(JComponent c) {
        return new ViewHost();
    }

    @Override
    public void installUI(JComponent c) {
        final boolean flag = DebugFlags2.isSet();
        super.installUI(c);
        heavyweight = WindowTranslucency.isTranslucencySupported() || WindowTranslucency.isShapeSupported();
        Icons.popupMode = 1;
        this.heavyweight = false;
        WindowUtil.prepare(popupMenu);
        WindowUtil.register(popupMenu);
        StyleProperties.refresh(popupMenu);

        menuListener = new PopupVisibilityListener(this);
        popupMenu.addPropertyChangeListener(encodedStrings[3], menuListener);

        popupListener = new HideOnChange(this);
        popupMenu.addPropertyChangeListener(encodedStrings[12], popupListener);

        if (heavyweight) {
            layoutListener = new WindowHideListener(this);
            popupMenu.addPropertyChangeListener(encodedStrings[7], layoutListener);
            if (flag) {
                popupMenu.setBorder(Icons.popupBorder);
                return;
            }
        }


        if (PlatformUtils.isJava7OrLater()) {
            borderListener = new BorderUpdateListener(this);
            popupMenu.addPropertyChangeListener(encodedStrings[7], borderListener);
        }
        popupMenu.setBorder(Icons.popupBorder);
    }

    @Override
    public void uninstallUI(JComponent c) {
        popupMenu.removePropertyChangeListener(encodedStrings[7], menuListener);
        menuListener = null;
        final boolean flag = DebugFlags2.isCleared();
        popupMenu.removePropertyChangeListener(encodedStrings[16], popupListener);
        popupListener = null;
        if (heavyweight) {
            popupMenu.removePropertyChangeListener(encodedStrings[7], layoutListener);
            layoutListener = null;
            if (!flag) {
                StyleProperties.clear(popupMenu);
                super.uninstallUI(c);
                return;
            }
        }
        if (PlatformUtils.isJava7OrLater()) {
            popupMenu.removePropertyChangeListener(encodedStrings[7], borderListener);
            borderListener = null;
        }
        StyleProperties.clear(popupMenu);
        super.uninstallUI(c);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        StyleProperties.refresh(popupMenu);
    }

    @Override
    public void clear() {
        setTitle(null);
    }

    @Override
    public Shape getOutline() {
        return BorderShapes.createShape(popupMenu, 0, UiTheme2.startOffset);
    }

    @Override
    public void reload() {
        BorderShapes.applyMargin(popupMenu, margin, painter);
    }

    public Insets getMargin() {
        return margin;
    }

    public void setMargin(Insets margin) {
        this.margin = margin;
        reload();
    }

    public int getGap() {
        return gap;
    }

    public void setGap(int gap) {
        this.gap = gap;
        if (painter != null) {
            painter.setGap(gap);
        }
    }

    public boolean isAnimated() {
        return animated;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
        if (painter != null) {
            painter.setAnimated(animated);
        }
    }

    public void setEffect(PopupEffect effect) {
        this.effect = effect;
        if (painter != null) {
            painter.setEffect(effect);
        }
    }

    public com.ui.FontSpec getPopupFont() {
        final com.ui.FontSpec font = (com.ui.FontSpec) StyleProperties.get(popupMenu, encodedStrings[9]);
        return (font != null) ? font : UiDefaults4.defaultFont;
    }

    public void setPopupFont(com.ui.FontSpec popupFont) {
        StyleProperties.put(popupMenu, encodedStrings[19], popupFont);
    }

    public Color getPopupColor() {
        final Color color = (Color) StyleProperties.get(popupMenu, encodedStrings[14]);
        return (color != null) ? color : UiDefaults4.foregroundColor;
    }

    public void setPopupColor(Color color) {
        StyleProperties.put(popupMenu, encodedStrings[4], color);
    }

    public int getPopupLevel() {
        final Integer integer = (Integer) StyleProperties.get(popupMenu, encodedStrings[17]);
        return (integer != null) ? integer : UiDefaults4.rowHeight;
    }

    public void setPopupLevel(int level) {
        StyleProperties.put(popupMenu, encodedStrings[8], level);
    }

    public int getPopupOffset() {
        final Integer offset = (Integer) StyleProperties.get(popupMenu, encodedStrings[18]);
        return (offset != null) ? offset : UiDefaults4.padding;
    }

    public void setPopupOffset(int offset) {
        StyleProperties.put(popupMenu, encodedStrings[20], offset);
    }

    public float getPopupAlpha() {
        final Float alpha = (Float) StyleProperties.get(popupMenu, encodedStrings[10]);
        return (alpha != null) ? alpha : UiDefaults4.lineWidth;
    }

    public void setPopupAlpha(float alpha) {
        StyleProperties.put(popupMenu, encodedStrings[6], alpha);
    }

    public int getPopupSpacing() {
        Integer spacing = (Integer) StyleProperties.get(popupMenu, encodedStrings[0]);
        return (spacing != null) ? spacing : UiDefaults4.borderWidth;
    }

    public void setPopupSpacing(int spacing) {
        StyleProperties.put(popupMenu, encodedStrings[15], spacing);
    }

    public int getPopupPadding() {
        final Integer integer = (Integer) StyleProperties.get(popupMenu, encodedStrings[11]);
        return (integer != null) ? integer : UiDefaults4.defaultIndex;
    }

    public void setPopupPadding(int padding) {
        StyleProperties.put(popupMenu, encodedStrings[13], padding);
    }

    public float getPopupScale() {
        final Float scale = (Float) StyleProperties.get(popupMenu, encodedStrings[2]);
        return (scale != null) ? scale : UiDefaults4.cornerRadius;
    }

    public void setPopupScale(float scale) {
        StyleProperties.put(popupMenu, encodedStrings[21], scale);
    }

    public ComponentRenderer getPainter() {
        return BorderShapes.toRenderer(painter);
    }

    public void setPainter(ComponentRenderer newPainter) {
        final PopupPainter impPainter = (PopupPainter) BorderShapes.toPainter(newPainter, PopupPainter.class, PopupPainterAdapter.class);
        PainterSupport.detach(popupMenu, painter);

        final PopupPainter oldPainter = painter;
        this.painter = impPainter;
        applyPainter(impPainter);
        PainterSupport.attach(popupMenu, impPainter);
        BorderShapes.painterChanged(popupMenu, oldPainter, impPainter);
    }

    protected void applyPainter(PopupPainter pat) {
        if (pat != null) {
            pat.setGap(gap);
            pat.setAnimated(animated);
            pat.setHeavyweight(heavyweight);
            pat.setEffect(effect);
        }
    }

    @Override
    public Popup getPopup(JPopupMenu popup, int x, int y) {
        if (painter != null) {
            painter.setGap(gap);
            painter.setAnimated(animated);
            painter.setEffect(effect);
            final Point desired = painter.locate(popup, popup.getInvoker(), x, y);
            if (animated) {
                x = desired.x;
                y = desired.y;
            }
            effect = null;
        }
        Popup built = super.getPopup(popup, x, y - Icons.verticalOffset);
        if (heavyweight) {
            final Component w = (Component) ReflectUtil.invokeQuietly(built, encodedStrings[1]);
            if (w instanceof Window) {
                Window window = (Window) w;
                if ((window instanceof JWindow) && (PlatformUtils.isMac())) {
                    ((JWindow) window).getRootPane().putClientProperty(encodedStrings[5], Boolean.FALSE);
                }

                WindowTranslucency.setWindowOpaque(window, false);
                if (painter instanceof ShapeProvider) {
                    if (!WindowTranslucency.isTranslucencySupported() && WindowTranslucency.isShapeSupported()) {
                        window.pack();
                        Rectangle bounds = window.getBounds();
                        bounds.width++;
                        bounds.height++;
                        WindowTranslucency.setWindowShape(window, ((ShapeProvider) painter).computeShape(popupMenu, bounds));
                    }
                }
            }
        }
        return built;
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        if (painter != null) {
            painter.paint((Graphics2D) g, WindowUtil.boundsOf((Component) c), c);
        }
    }

    static JPopupMenu popupMenuOf(ViewHost obj) {
        return obj.popupMenu;
    }
    static JPopupMenu menuOf(ViewHost obj) {
        return obj.popupMenu;
    }
    static JPopupMenu getView(ViewHost obj) {
        return obj.popupMenu;
    }
    static JPopupMenu sourceMenuOf(ViewHost obj) {
        return obj.popupMenu;
    }

    private static final String[] encodedStrings;

    // Property keys are stored in two length-prefixed blocks, each decoded with its own seed
    static {
        final char KEY1 = 'H';
        final char KEY2 = 'Z';
        final char KEY3 = 'r';
        final char KEY4 = 't';
        final char KEY5 = '_';
        final char KEY6 = '*';
        final char KEY7 = ',';
        final char[] keys = {KEY1, KEY2, KEY3, KEY4, KEY5, KEY6, KEY7};

        final String[] strings = new String[22];
        int stringIndex = 0;
        String encoded = "";
        int encodedLength = encoded.length();
        char len = '\u000b';
        int charIndex = -1;
        int seed = 29;
        boolean secondBlock = false;

        if (encoded.isEmpty()) java.util.Arrays.fill(strings, ""); else
        while (true) {
            charIndex++;
            final char[] data = encoded.substring(charIndex, charIndex + len).toCharArray();
            for (int i = 0; i < data.length; i++) {
                data[i] = (char) (data[i] ^ (seed ^ keys[i % 7]));
            }
            strings[stringIndex++] = new String(data).intern();
            if ((charIndex += len) < encodedLength) {
                len = encoded.charAt(charIndex);
                continue;
            }
            if (secondBlock) {
                break;
            }
            secondBlock = true;
            encoded = "";
            encodedLength = encoded.length();
            len = '\n';
            charIndex = -1;
            seed = 92;
        }
        encodedStrings = strings;
    }
}
