/*
 * Maps Swing component classes to PropertyBinding classes, builds a binding for a component by
 * reflection, and keeps track of which binding is attached to which component. installDefaults
 * fills the mapping once, and install then looks up the first matching class, builds the binding
 * and attaches it. attach, detach, uninstall and deactivate act on the binding stored in the
 * installed map. With debug on, a missing mapping, a failed construction or a missing binding
 * raises a RuntimeException instead of being ignored.
 */
package com;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.JRootPane;
import javax.swing.JScrollBar;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.text.JTextComponent;

public class UiDelegateRegistry {
    /**
     * Insertion order decides which key wins when several match, which is why JPasswordField is
     * registered before JTextComponent.
     */
    protected static final Map<Class, Class> uiMappings = new LinkedHashMap<Class, Class>();
    /**
     * Component keys are held weakly, and each value is a WeakReference, so the map itself never
     * keeps a component or a binding alive.
     */
    protected static final Map<JComponent, WeakReference<PropertyBinding>> installed = new WeakHashMap<JComponent, WeakReference<PropertyBinding>>();
    /**
     * When true, failures throw RuntimeException. When false, they are ignored, and createDelegate
     * returns null.
     */
    protected static boolean debug = true;
    protected static boolean initialized;

    /**
     * The initialized flag makes later calls do nothing, so mappings added through register are
     * not overwritten.
     */
    public static void installDefaults() {
        if (!initialized) {
            initialized = true;
            register(AbstractButton.class, CheckBoxBinding.class);
            register(JComboBox.class, ComboBoxBinding.class);
            register(JSlider.class, RefreshTarget.class);
            register(JPasswordField.class, EditorPanel.class);
            register(JTextComponent.class, FocusEditor.class);
            register(JScrollBar.class, ScrollBarDelegate.class);
            register(JTabbedPane.class, ChangeSource.class);
            register(JRootPane.class, Repaintable.class);
        }
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean debug) {
        UiDelegateRegistry.debug = debug;
    }

    public static boolean isSupported(final JComponent c) {
        return hasDelegate(c.getClass());
    }

    public static boolean hasDelegate(final Class<? extends JComponent> c) {
        return findDelegateClass(c) != null;
    }

    /**
     * Putting an already-present component class replaces its delegate class but keeps its
     * original place in the lookup order.
     */
    public static <T extends PropertyBinding> void register(final Class<? extends JComponent> componentClass, final Class<T> delegateClass) {
        uiMappings.put(componentClass, delegateClass);
    }

    /**
     * Returns the delegate class of the first registered key that
     * ReflectUtil.isAssignableWithBoxing accepts for c, or null when none does.
     */
    protected static Class findDelegateClass(final Class c) {
        final boolean ok = Logger2.isEnabled();
        Class assignable = null;
        for (Class key : uiMappings.keySet()) {
            if (ReflectUtil.isAssignableWithBoxing(key, c)) {
                assignable = key;
                break;
            }
            if (!ok) {break;}
        }
        if (assignable == null) {
            return null;
        }
        return uiMappings.get(assignable);
    }

    protected static PropertyBinding createDelegate(final BindingInfo info) {
        final Class c = findDelegateClass(info.getTarget().getClass());
        if (c != null) {
            try {
                // The delegate class is built with the BindingInfo as its only constructor
                // argument.
                return (PropertyBinding) ReflectUtil.newInstance(c, new Object[]{info});
            } catch (final Throwable t) {
                // Without debug, the failure is dropped and null is returned, so install then
                // treats the component as having no delegate.
                if (debug) {
                    throw new RuntimeException(messages[2] + c.getCanonicalName() + "", t);
                }
            }
        }
        return null;
    }

    public static void install(final BindingInfo info) {
        final boolean v = Logger2.isVerbose();
        final PropertyBinding delegate = createDelegate(info);
        if (delegate != null) {
            attach(info.getTarget(), delegate);
            if (!v) {
                return;
            }
        }
        // Reached when no delegate could be built for the target's class.
        if (debug) {
            throw new RuntimeException(messages[1] + info.getTarget().getClass().getCanonicalName() + messages[7]);
        }
    }

    public static void attach(final JComponent c, final PropertyBinding ctr) {
        // Detaching first unbinds any earlier binding on the same component before the new one
        // replaces it.
        detach(c);
        c.putClientProperty(messages[6], ctr);
        // Stored as a WeakReference, so every lookup below must check that get() still returns a
        // binding.
        installed.put(c, new WeakReference<PropertyBinding>(ctr));
    }

    /**
     * Calls refresh on the bound binding and leaves it in the installed map. With no live binding
     * and debug on, it throws.
     */
    public static void uninstall(final JComponent c) {
        final boolean z = Logger2.isEnabled();
        final WeakReference<PropertyBinding> ref = installed.get(c);
        final PropertyBinding ctr = ref != null ? ref.get() : null;
        if (ctr != null) {
            ctr.refresh();
            if (z) {
                return;
            }
        }
        if (debug) {
            throw new RuntimeException(messages[3] + c + messages[5]);
        }
    }

    /**
     * Calls deactivate on each installed component. In debug mode, any entry whose binding has
     * been collected makes deactivate throw.
     */
    public static void uninstallAll() {
        final boolean ok = Logger2.isEnabled();
        for (Map.Entry<JComponent, WeakReference<PropertyBinding>> entry : installed.entrySet()) {
            deactivate(entry.getKey());
            if (!ok) {break;}
        }
    }

    public static void deactivate(final JComponent c) {
        final boolean z = Logger2.isEnabled();
        final WeakReference<PropertyBinding> ref = installed.get(c);
        final PropertyBinding ctr = ref != null ? ref.get() : null;
        if (ctr != null) {
            // Commits the binding with false and keeps it registered.
            ctr.commit(false);
            if (z) {
                return;
            }
        }
        if (debug) {
            throw new RuntimeException(messages[8] + c + messages[0]);
        }
    }

    /**
     * Does nothing when no live binding is recorded. Otherwise it unbinds the binding, clears a
     * client property and removes the map entry.
     */
    public static void detach(final JComponent c) {
        final WeakReference<PropertyBinding> ref = installed.get(c);
        final PropertyBinding ctr = ref != null ? ref.get() : null;
        if (ctr != null) {
            ctr.unbind();
            c.putClientProperty(messages[4], null);
            installed.remove(c);
        }
    }

    /**
     * Filled once when the class is initialized. Its nine slots hold the text pieces used in the
     * exception messages above.
     */
    private static final String[] messages = decodeMessages();

    private static String[] decodeMessages() {
        final String[] result = new String[9];
        // The second call starts at the index returned by the first, so the two runs fill
        // consecutive slots.
        final int next = decodeChunks("", '\u0014', 54, result, 0);
        decodeChunks("", '\u0012', 127, result, next);
        return result;
    }

    // Reads length-prefixed chunks from the data and decodes each into consecutive slots
    private static int decodeChunks(final String data, final char firstLength, final int key, final String[] out, int index) {
        // The first chunk's length is given by the caller. Each later chunk's length is the
        // character just before it in the data.
        int length = firstLength;
        int pos = -1;
        while (true) {
            pos++;
            out[index++] = decode(data.substring(pos, pos + length), key);
            pos += length;
            if (pos >= data.length()) {
                return index;
            }
            length = data.charAt(pos);
        }
    }

    /**
     * XORs each character with the key combined with a mask that repeats every seven positions. It
     * returns the interned result.
     */
    private static String decode(final String chunk, final int key) {
        final char[] chars = chunk.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 125;
                    break;
                case 1:
                    mask = 73;
                    break;
                case 2:
                    mask = 106;
                    break;
                case 3:
                    mask = 102;
                    break;
                case 4:
                    mask = 119;
                    break;
                case 5:
                    mask = 35;
                    break;
                default:
                    mask = 60;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

}
