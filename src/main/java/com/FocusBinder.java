package com;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * Binds overlays to components and tells each overlay when the keyboard focus moves into or out of its component.
 * The focus events come from a {@link FocusTracker} that is registered with the toolkit on the first binding.
 */
public final class FocusBinder {
    /** Bound overlays and the components they watch. */
    static final Map<Overlay, Component> bindings = new LinkedHashMap<Overlay, Component>();

    private static FocusTracker tracker;

    private FocusBinder() {
    }

    /** Binds the overlay to the component; it is told at once whether the focus is inside the component. */
    public static void bind(Component component, Overlay overlay) {
        synchronized (bindings) {
            bindings.put(overlay, component);
            if (tracker == null) {
                tracker = new FocusTracker();
                Toolkit.getDefaultToolkit().addAWTEventListener(tracker, AWTEvent.FOCUS_EVENT_MASK);
            }
        }
        Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        overlay.setSelected(isInside(owner, component));
    }

    /** Removes the binding of the overlay. */
    public static void unbind(Overlay overlay) {
        synchronized (bindings) {
            bindings.remove(overlay);
        }
    }

    /** Tells the overlays whose component the focus left or entered when it moved from one component to the other. */
    static void focusMoved(Component from, Component to) {
        List<Map.Entry<Overlay, Component>> entries;
        synchronized (bindings) {
            entries = new ArrayList<Map.Entry<Overlay, Component>>(bindings.entrySet());
        }
        for (Map.Entry<Overlay, Component> entry : entries) {
            Component component = entry.getValue();
            boolean wasInside = isInside(from, component);
            boolean nowInside = isInside(to, component);
            if (wasInside != nowInside) {
                entry.getKey().setSelected(nowInside);
            }
        }
    }

    private static boolean isInside(Component c, Component container) {
        return c != null && container != null && (c == container || SwingUtilities.isDescendingFrom(c, container));
    }
}
