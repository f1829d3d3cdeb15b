/*
 * Separator whose colors, margin and rounded, dashed and transparent flags live on a
 * StyleSeparatorUI delegate. JSeparator's constructor installs the delegate through updateUI, so
 * each constructor here can then set flags on it, and every accessor delegates to it. updateUI
 * keeps an installed StyleSeparatorUI. Otherwise it creates one reflectively from a configured
 * class and falls back to a default instance. A static array, with a static getter and setter, is
 * read during updateUI.
 */
package com;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.JSeparator;

import org.support.AppException;

public class StyleSeparator extends JSeparator {
    private static AppException[] cache;

    static {
        if (getCache() != null) {
            setCache(new AppException[4]);
        }
    }

    public StyleSeparator() {
    }

    public StyleSeparator(int orientation) {
        super(orientation);
    }

    /**
     * Constructors without an orientation keep JSeparator's default horizontal orientation.
     */
    public StyleSeparator(boolean transparent) {
        setTransparent(transparent);
    }

    public StyleSeparator(int orientation, boolean transparent) {
        super(orientation);
        setTransparent(transparent);
    }

    /**
     * setEdgeStyle sets both flags, so this constructor makes the line dashed whenever it makes it
     * rounded.
     */
    public StyleSeparator(boolean rounded, int orientation) {
        super(orientation);
        setEdgeStyle(rounded);
    }

    public StyleSeparator(boolean rounded, int orientation, boolean transparent) {
        super(orientation);
        setEdgeStyle(rounded);
        setTransparent(transparent);
    }

    public StyleSeparator(boolean rounded, boolean dashed) {
        setRounded(rounded);
        setDashed(dashed);
    }

    public StyleSeparator(boolean rounded, boolean dashed, int orientation) {
        super(orientation);
        setRounded(rounded);
        setDashed(dashed);
    }

    public StyleSeparator(boolean rounded, boolean dashed, int orientation, boolean transparent) {
        super(orientation);
        setRounded(rounded);
        setDashed(dashed);
        setTransparent(transparent);
    }

    public Color getHighlightColor() {
        return getStyleUI().getHighlightColor();
    }

    public void setBorderColor(Color color) {
        getStyleUI().setBorderColor(color);
    }

    public Color getShadowColor() {
        return getStyleUI().getShadowColor();
    }

    public void setShadowColor(Color color) {
        getStyleUI().setShadowColor(color);
    }

    public Color getBorderColor() {
        return getStyleUI().getBorderColor();
    }

    public void setHighlightColor(Color color) {
        getStyleUI().setHighlightColor(color);
    }

    public Color getFillColor() {
        return getStyleUI().getFillColor();
    }

    public void setFillColor(Color color) {
        getStyleUI().setFillColor(color);
    }

    public Insets getMargin() {
        return getStyleUI().getMargin();
    }

    public void setMargin(Insets margin) {
        getStyleUI().setMargin(margin);
    }

    /**
     * Arguments follow the Insets order top, left, bottom, right, so setUniformMargin(2) yields
     * Insets(2, 2, 2, 2); this is returned for chaining.
     */
    public StyleSeparator setMargins(int top, int left, int bottom, int right) {
        setMargin(new Insets(top, left, bottom, right));
        return this;
    }

    public StyleSeparator setUniformMargin(int margin) {
        return setMargins(margin, margin, margin, margin);
    }

    public void setRounded(boolean rounded) {
        getStyleUI().setRounded(rounded);
    }

    /**
     * One switch for both edge flags: setEdgeStyle(false) clears rounded and dashed together.
     */
    public void setEdgeStyle(boolean enabled) {
        setRounded(enabled);
        setDashed(enabled);
    }

    public boolean isRounded() {
        return getStyleUI().isRounded();
    }

    public void setTransparent(boolean transparent) {
        getStyleUI().setTransparent(transparent);
    }

    public void setDashed(boolean dashed) {
        getStyleUI().setDashed(dashed);
    }

    public boolean isDashed() {
        return getStyleUI().isDashed();
    }

    public boolean isTransparent() {
        return getStyleUI().isTransparent();
    }

    /**
     * Throws ClassCastException if a UI other than a StyleSeparatorUI is installed, and every
     * accessor passes that on.
     */
    public StyleSeparatorUI getStyleUI() {
        return (StyleSeparatorUI) getUI();
    }

    /**
     * Orientations 0 and 1 are SwingConstants.HORIZONTAL and VERTICAL.
     */
    public static StyleSeparator createHorizontal() {
        return new StyleSeparator(0);
    }

    public static StyleSeparator createVertical() {
        return new StyleSeparator(1);
    }

    @Override
    public void updateUI() {
        AppException[] flags = getCache();
        if (getUI() != null && getUI() instanceof StyleSeparatorUI) {
            // Reinstalling the same delegate keeps the colors, margin and flags already set on it.
            setUI(getUI());
        } else {
            try {
                setUI((StyleSeparatorUI) ReflectUtil.newInstanceQuietly(Startup.styleSeparatorUI, new Object[0]));
            } catch (Throwable th) {
                ErrorLog.log(this, th);
                setUI(new StyleSeparatorUI());
                if (flags != null) {
                    setUI(getUI());
                }
            }
        }
    }

    /**
     * The array is static and shared by all instances.
     */
    public static void setCache(AppException[] newCache) {
        cache = newCache;
    }

    public static AppException[] getCache() {
        return cache;
    }
}
