/*
 * Provides a static helper that attaches a single MouseAdapter instance to a component as its
 * mouse, motion and wheel listener.
 */
package com;

import java.awt.Component;
import java.awt.event.MouseAdapter;

/**
 * Registers one listener instance that ignores every mouse event.
 */
public class MouseListenerInstaller extends MouseAdapter {

    /**
     * The same instance fills all three listener roles, and the empty MouseAdapter methods do
     * nothing with the events they get.
     */
    public static void install(Component comp) {
        MouseListenerInstaller mouseEventHandler = new MouseListenerInstaller();
        comp.addMouseListener(mouseEventHandler);
        comp.addMouseMotionListener(mouseEventHandler);
        comp.addMouseWheelListener(mouseEventHandler);
    }
}
