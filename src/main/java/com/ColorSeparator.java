/*
 * A horizontal separator whose line color, stroke, thickness and indent live on a SeparatorUI
 * delegate. Each accessor reads or writes that delegate, and each setter returns the separator so
 * calls can be chained. updateUI keeps an already installed SeparatorUI. Otherwise it builds one
 * reflectively from a configured class and falls back to a plain SeparatorUI if that fails.
 */
package com;

import java.awt.Color;
import java.awt.Stroke;

import javax.swing.JSeparator;

public class ColorSeparator extends JSeparator {
    private static final String uiClassId;

    public ColorSeparator() {
        // Orientation 0 is SwingConstants.HORIZONTAL.
        super(0);
    }

    public Color getLineColor() {
        return getSeparatorUI().getColor();
    }

    public ColorSeparator setLineColor(Color color) {
        getSeparatorUI().setColor(color);
        return this;
    }

    public Stroke getLineStroke() {
        return getSeparatorUI().getStroke();
    }

    public ColorSeparator setLineStroke(Stroke stroke) {
        getSeparatorUI().setStroke(stroke);
        return this;
    }

    public int getThickness() {
        return getSeparatorUI().getHeight();
    }

    /**
     * Thickness is stored as the delegate's height.
     */
    public ColorSeparator setThickness(int thickness) {
        getSeparatorUI().setHeight(thickness);
        return this;
    }

    public int getIndent() {
        return getSeparatorUI().getIndent();
    }

    public ColorSeparator setIndent(int indent) {
        getSeparatorUI().setIndent(indent);
        return this;
    }

    /**
     * Every property method goes through this cast, so each throws ClassCastException if a UI
     * other than a SeparatorUI is installed.
     */
    public SeparatorUI getSeparatorUI() {
        return (SeparatorUI) getUI();
    }

    @Override
    public void updateUI() {
        boolean active = StateFlags.isActive();
        // Reinstalling the same delegate object keeps the colors, stroke and sizes already set on
        // it.
        if (getUI() != null && getUI() instanceof SeparatorUI) {
            setUI(getUI());
        } else {
            try {
                // Any failure of the reflective creation is logged and replaced by a default
                // delegate, including a wrong type that surfaces as ClassCastException.
                setUI((SeparatorUI) ReflectUtil.newInstanceQuietly(Startup.colorSeparatorUI, new Object[0]));
            } catch (Throwable th) {
                ErrorLog.log(this, th);
                setUI(new SeparatorUI());
                if (active) {
                    setUI(getUI());
                }
            }
        }
    }

    @Override
    public String getUIClassID() {
        // The ID is computed in the static initializer, which completes before any instance is
        // constructed.
        return uiClassId;
    }

    static {
        // decodes the constant with a position-dependent key
        char[] chars = "".toCharArray();
        // Each character is XORed with 16 combined with a key picked by its position modulo 7, and
        // the result is interned.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 120;
                    break;
                case 1:
                    key = 69;
                    break;
                case 2:
                    key = 127;
                    break;
                case 3:
                    key = 26;
                    break;
                case 4:
                    key = 38;
                    break;
                case 5:
                    key = 9;
                    break;
                default:
                    key = 46;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (16 ^ key));
        }
        uiClassId = new String(chars).intern();
    }
}
