package com;

import java.awt.Component;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Binds hot keys to components: a key press matching a binding's Hotkey, made while the
 * component's window (or the given scope component) has the focus, runs the binding's handler.
 */
public final class EventBinder {

    private static final List<ComponentBinding> bindings = new ArrayList<ComponentBinding>();
    private static KeyEventDispatcher dispatcher;

    private EventBinder() {
    }

    /** Binds the key to the component's window; a button without a handler is clicked. */
    public static ComponentBinding bind(JComponent component, Hotkey key) {
        return bind(component, key, null, true);
    }

    public static ComponentBinding bind(JComponent component, Hotkey key, KeyHandler handler) {
        return bind(component, key, handler, true);
    }

    /** Binds the key to the component's window; a disabled binding is kept but does not fire. */
    public static ComponentBinding bind(JComponent component, Hotkey key, KeyHandler handler, boolean enabled) {
        ComponentBinding binding = new ComponentBinding()
                .setJComponent(component)
                .setStyle(key)
                .setHandler(handler)
                .setEnabled(enabled);
        add(binding);
        return binding;
    }

    /** Binds the key only while the focus is inside the scope component. */
    public static ComponentBinding bind(Component scope, JComponent component, Hotkey key, KeyHandler handler) {
        ComponentBinding binding = new ComponentBinding()
                .setComponent(scope)
                .setJComponent(component)
                .setStyle(key)
                .setHandler(handler)
                .setEnabled(true);
        add(binding);
        return binding;
    }

    public static void unbind(ComponentBinding binding) {
        if (binding == null) {
            return;
        }
        binding.setEnabled(false);
        synchronized (bindings) {
            bindings.remove(binding);
        }
    }

    private static void add(ComponentBinding binding) {
        synchronized (bindings) {
            bindings.add(binding);
            if (dispatcher == null) {
                dispatcher = new KeyEventDispatcher() {
                    @Override
                    public boolean dispatchKeyEvent(KeyEvent event) {
                        return dispatch(event);
                    }
                };
                KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(dispatcher);
            }
        }
    }

    /** Runs the bindings that match a key press; true when one consumed it. */
    static boolean dispatch(KeyEvent event) {
        if (event.getID() != KeyEvent.KEY_PRESSED) {
            return false;
        }
        List<ComponentBinding> snapshot;
        synchronized (bindings) {
            snapshot = new ArrayList<ComponentBinding>(bindings);
        }
        Component focused = event.getComponent();
        boolean handled = false;
        for (ComponentBinding binding : snapshot) {
            JComponent target = binding.getJComponent();
            if (target == null) {
                // the component was collected
                unbind(binding);
                continue;
            }
            if (!binding.isEnabled() || binding.getStyle() == null || !binding.getStyle().matches(event)
                    || !target.isShowing() || !inScope(binding, target, focused)) {
                continue;
            }
            KeyHandler handler = binding.getHandler();
            if (handler != null) {
                handler.handleKey(event);
                handled = true;
            } else if (target instanceof AbstractButton && target.isEnabled()) {
                ((AbstractButton) target).doClick();
                handled = true;
            }
        }
        if (handled) {
            event.consume();
        }
        return handled;
    }

    private static boolean inScope(ComponentBinding binding, JComponent target, Component focused) {
        if (focused == null) {
            return false;
        }
        Component scope = binding.getComponent();
        if (scope != null) {
            return focused == scope || SwingUtilities.isDescendingFrom(focused, scope);
        }
        Window window = SwingUtilities.getWindowAncestor(target);
        Window focusedWindow = focused instanceof Window ? (Window) focused : SwingUtilities.getWindowAncestor(focused);
        return window != null && window == focusedWindow;
    }
}
