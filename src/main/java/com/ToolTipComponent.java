/*
 * A JToolTip that uses a ToolTipUi as its UI delegate and exposes that UI's outline shape.
 * updateUI installs the delegate, and every builder-style method forwards to a static WindowUtil
 * helper with this tooltip, returning the helper's result typed as this class.
 */
package com;

import java.awt.Component;
import java.awt.Shape;

import javax.swing.JToolTip;

public class ToolTipComponent extends JToolTip implements HasOutline, TipBuilder<ToolTipComponent> {
    @Override
    public Shape getOutline() {
        return getToolTipUI().getOutline();
    }

    /**
     * The cast fails with ClassCastException if some other UI is installed, so this relies on
     * updateUI having set a ToolTipUi.
     */
    public ToolTipUi getToolTipUI() {
        return (ToolTipUi) getUI();
    }

    @Override
    public void updateUI() {
        // A missing or foreign UI is replaced by an instance of the class in
        // Startup.toolTipUiClass, created by reflection.
        if ((getUI() == null) || !(getUI() instanceof ToolTipUi)) {
            try {
                setUI((ToolTipUi) ReflectUtil.newInstanceQuietly(Startup.toolTipUiClass, new Object[0]));
            } catch (Throwable e) {
                // Any failure, including a ClassCastException when that class is not a ToolTipUi,
                // is logged before falling back to a plain ToolTipUi.
                ErrorLog.log(this, e);

                // Fall back to something that will work
                setUI(new ToolTipUi());
            }
        } else {
            // Passing the current UI back to setUI makes Swing uninstall and reinstall it,
            // refreshing its installed defaults.
            setUI(getUI());
        }
    }

    @Override
    public ToolTipComponent normalize() {
        return WindowUtil.normalizeTip(this);
    }

    @Override
    public ToolTipComponent withFlag(boolean value) {
        // applyFlag works on Component, so its result is cast back; the cast assumes it returns a
        // ToolTipComponent.
        return (ToolTipComponent) WindowUtil.applyFlag((Component) this, value);
    }

    @Override
    public boolean isFlagged() {
        return WindowUtil.isFlagged((Component) this);
    }

    @Override
    public ToolTipComponent withDefaults() {
        return WindowUtil.resetDefaults(this);
    }

    @Override
    public ToolTipComponent withOpaque(boolean value) {
        return WindowUtil.applyOpaque(this, value);
    }

    @Override
    public boolean isTipValid() {
        return WindowUtil.isValidTip(this);
    }

    @Override
    public ToolTipComponent withStyle() {
        return WindowUtil.applyStyle(this);
    }

    @Override
    public ToolTipComponent withBorder(boolean value) {
        return WindowUtil.applyBorder(this, value);
    }

    @Override
    public boolean isVisibleFlag() {
        return WindowUtil.isVisibleFlag(this);
    }

    @Override
    public ToolTipComponent withFlags(boolean first, boolean second) {
        return WindowUtil.applyFlags(this, first, second);
    }

    @Override
    public ToolTipComponent withSize(int size) {
        return (ToolTipComponent) WindowUtil.applySize((Component) this, size);
    }

    @Override
    public ToolTipComponent withAlignment(int value) {
        return WindowUtil.applyAlignment(this, value);
    }

    @Override
    public ToolTipComponent withPadding(int value) {
        return WindowUtil.applyPadding(this, value);
    }

    @Override
    public int getAlignment() {
        return WindowUtil.getAlignment(this);
    }

    @Override
    public ToolTipComponent withMargins(int value, boolean first, boolean second) {
        return WindowUtil.applyMargins(this, value, first, second);
    }

    @Override
    public ToolTipComponent withSpacing(int first, int second) {
        return WindowUtil.applySpacing(this, first, second);
    }

    @Override
    public ToolTipComponent withText(String text) {
        return WindowUtil.applyText(this, text);
    }

    @Override
    public String getLabelText() {
        return WindowUtil.getLabelText(this);
    }
}
