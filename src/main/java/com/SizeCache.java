package com;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Static size and bounds helpers for layouts and custom-painted components.
 */
public final class SizeCache {

    private SizeCache() {
    }

    /** True when the event comes from the primary (left) mouse button. */
    public static boolean isPrimaryButton(MouseEvent event) {
        return SwingUtilities.isLeftMouseButton(event);
    }

    /**
     * Sets up a custom-painted component that has no UI delegate: it paints only
     * its own lines, so it is not opaque, and it takes the label font when none is set.
     */
    public static void install(JComponent component) {
        LookAndFeel.installProperty(component, "opaque", Boolean.FALSE);
        if (component.getFont() == null) {
            component.setFont(UIManager.getFont("Label.font"));
        }
    }

    /** The area inside the component's insets, in its own coordinates. */
    public static Rectangle getBounds(Component component) {
        Insets insets = component instanceof Container ? ((Container) component).getInsets() : new Insets(0, 0, 0, 0);
        return new Rectangle(insets.left, insets.top,
                Math.max(0, component.getWidth() - insets.left - insets.right),
                Math.max(0, component.getHeight() - insets.top - insets.bottom));
    }

    /** The larger width and the larger height of the two sizes. */
    public static Dimension max(Dimension a, Dimension b) {
        return new Dimension(Math.max(a.width, b.width), Math.max(a.height, b.height));
    }
}
