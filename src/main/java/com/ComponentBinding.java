/*
 * Holds the settings of one key binding and lets them be set by chained calls, since every setter
 * returns the same instance. Its text is looked up from resources on the first getValue call,
 * using a key built once by the static initializer, unless setValue supplied a value earlier. The
 * scope component and the Swing component are held through weak references, so the binding does
 * not keep them alive, and their getters return null once they are collected. A Hotkey, a
 * BubbleCallback and a KeyHandler are stored as they are given.
 */
package com;

import java.awt.Component;
import java.lang.ref.WeakReference;

import javax.swing.JComponent;

public class ComponentBinding {
    private String value = null;
    private boolean enabled = false;
    /**
     * Weak, so a collected scope component makes getComponent return null rather than keeping the
     * window tree in memory.
     */
    private WeakReference<Component> componentRef;
    private WeakReference<JComponent> jComponentRef;
    private Hotkey style;
    private BubbleCallback model;
    private KeyHandler handler;
    private boolean alwaysActive;

    private final static String key;

    public ComponentBinding() {
        this.componentRef = null;
        this.jComponentRef = null;
        this.style = null;
        this.model = null;
        this.handler = null;
    }

    public String getValue() {
        // Null means the value is not resolved yet, so an explicit setValue(null) makes the next
        // call look the value up again.
        if (this.value == null) {
            initValue();
        }
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void initValue() {
        this.value = ResourceLookup.getString(key);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public ComponentBinding setEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
        return this;
    }

    public Component getComponent() {
        // Null when no component was set, when the binding is always active, or when the component
        // has been collected.
        return componentRef != null && !alwaysActive ? componentRef.get() : null;
    }

    /** An always active binding works anywhere in the window, not only inside its scope component. */
    public ComponentBinding setAlwaysActive(boolean alwaysActive) {
        this.alwaysActive = alwaysActive;
        return this;
    }

    public ComponentBinding setComponent(Component component) {
        // Passing null still creates a reference, and its get then yields null.
        componentRef = new WeakReference<>(component);
        return this;
    }

    public JComponent getJComponent() {
        return jComponentRef != null ? jComponentRef.get() : null;
    }

    public ComponentBinding setJComponent(JComponent component) {
        jComponentRef = new WeakReference<>(component);
        return this;
    }

    public Hotkey getStyle() {
        return style;
    }

    public ComponentBinding setStyle(Hotkey style) {
        this.style = style;
        return this;
    }

    public BubbleCallback getModel() {
        return model;
    }

    public ComponentBinding setModel(BubbleCallback model) {
        this.model = model;
        return this;
    }

    /** Same as setModel: where the bubble of the binding is placed. */
    public ComponentBinding setPosition(BubbleCallback position) {
        return setModel(position);
    }

    public KeyHandler getHandler() {
        return handler;
    }

    public ComponentBinding setHandler(KeyHandler handler) {
        this.handler = handler;
        return this;
    }

    static {
        String source = "";
        char[] buf = source.toCharArray();
        int len = buf.length;
        int seed = 25;
        int i = 0;
        while (len > i) {
            char ch = buf[i];
            // Salt cycles through seven constants by index modulo 7, so index 8 uses salt 18 and a
            // mask of 25 ^ 18 = 11.
            int salt = switch (i % 7) {
                case 0 -> 79;
                case 1 -> 18;
                case 2 -> 72;
                case 3 -> 34;
                case 4 -> 84;
                case 5 -> 23;
                default -> 57;
            };
            buf[i++] = (char) (ch ^ (seed ^ salt));
        }
        // The interned result is the resource key that initValue passes to ResourceLookup.
        key = new String(buf).intern();
    }
}
