/*
 * Settings live in memory as a map from store name to SettingsGroup. init fills that map once from
 * .settings.ser in user.home, and every get or put runs init first. put updates the group and
 * rewrites the whole file under the class lock. It then calls the listeners registered for that
 * store and key outside the lock. Reads fall back to the caller's default when nothing of a
 * matching type is stored.
 */
package com;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The stored user settings: values grouped by store name and key, kept in a settings file in the user's home, with listeners told of every change.
 */
public final class Logger2 {

    private static final Logger log = Logger.getLogger(Logger2.class.getName());

    /**
     * Read and written only under the class lock; save writes a shallow copy of it.
     */
    private static final Map<String, SettingsGroup> groups = new HashMap<String, SettingsGroup>();
    /**
     * Keyed by id(storeName, key); each entry lists the listeners of one setting in the order they
     * were added.
     */
    private static final Map<String, List<ValueChangeListener>> listeners = new HashMap<String, List<ValueChangeListener>>();

    /**
     * Set by init; save writes to it, so put calls init before saving.
     */
    private static File file;
    private static boolean loaded;
    private static boolean autoCommit = true;

    // flags read by the obfuscated control flow of the callers
    private static boolean enabled = true;
    private static boolean verbose;

    private Logger2() {
    }

    /** Loads the stored settings from the settings file, once. */
    public static synchronized void init() {
        if (loaded) {
            return;
        }
        // Set before the file is read, so a missing or failed load is not tried again.
        loaded = true;
        file = new File(System.getProperty("user.home"), ".settings.ser");
        // With no file yet, the groups stay empty and the first put creates the file.
        if (!file.isFile()) {
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The cast is unchecked for the generic types; only a stored object that is not a Map
            // raises the ClassCastException caught below.
            Map<String, SettingsGroup> stored = (Map<String, SettingsGroup>) in.readObject();
            groups.putAll(stored);
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            // A failed load is logged and the settings start empty.
            ErrorLog.log(Logger2.class, e);
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isVerbose() {
        return verbose;
    }

    public static boolean isDebugEnabled() {
        // True when this class's java.util.logging logger has FINE or a finer level enabled.
        return log.isLoggable(Level.FINE);
    }

    /** Whether bound components write every change to the store at once. */
    public static boolean isAutoCommit() {
        return autoCommit;
    }

    public static synchronized void addListener(String storeName, String key, ValueChangeListener listener) {
        // The id joins store and key with a newline, so "view" and "width" give "view\nwidth".
        String id = id(storeName, key);
        List<ValueChangeListener> list = listeners.get(id);
        if (list == null) {
            list = new ArrayList<ValueChangeListener>();
            listeners.put(id, list);
        }
        // A listener added twice is called twice on each change.
        list.add(listener);
    }

    /** The stored value, or the default when none is stored or the stored one is of another type. */
    public static <T> T get(String storeName, String key, T defaultValue) {
        Object value;
        synchronized (Logger2.class) {
            init();
            SettingsGroup group = groups.get(storeName);
            value = group != null ? group.getSetting(key) : null;
        }
        // The type test uses the default's runtime class: with default 5 (an Integer) and a stored
        // String "5", the default comes back. A null default accepts any stored value.
        if (value == null || (defaultValue != null && !defaultValue.getClass().isInstance(value))) {
            return defaultValue;
        }
        return (T) value;
    }

    public static Integer getInt(String storeName, String key, Integer defaultValue) {
        return get(storeName, key, defaultValue);
    }

    public static Boolean getBoolean(String storeName, String key, Boolean defaultValue) {
        return get(storeName, key, defaultValue);
    }

    public static String getString(String storeName, String key, String defaultValue) {
        return get(storeName, key, defaultValue);
    }

    public static Color getColor(String storeName, String key, Color defaultValue) {
        // Passing the default as Object makes T Object, so get returns whatever is stored. The
        // instanceof test here then does the type check, and it works even when the default is
        // null.
        Object value = get(storeName, key, (Object) defaultValue);
        return value instanceof Color ? (Color) value : defaultValue;
    }

    public static Rectangle getRectangle(String storeName, String key, Rectangle defaultValue) {
        Object value = get(storeName, key, (Object) defaultValue);
        return value instanceof Rectangle ? (Rectangle) value : defaultValue;
    }

    /** Stores the value, writes the settings file and tells the listeners of that setting. */
    public static void put(String storeName, String key, Object value) {
        List<ValueChangeListener> toNotify;
        synchronized (Logger2.class) {
            init();
            SettingsGroup group = groups.get(storeName);
            if (group == null) {
                // A group is created on the first put to a store name.
                group = new SettingsGroup(storeName, null);
                groups.put(storeName, group);
            }
            group.putSetting(key, value);
            // Each put rewrites the whole file while holding the lock.
            save();
            List<ValueChangeListener> list = listeners.get(id(storeName, key));
            // The list is copied under the lock so the listeners run after it is released. They
            // may then call put or addListener without blocking other threads or changing the list
            // being walked.
            toNotify = list != null ? new ArrayList<ValueChangeListener>(list) : null;
        }
        if (toNotify != null) {
            for (ValueChangeListener listener : toNotify) {
                try {
                    listener.onValueChanged(storeName, key, value);
                } catch (RuntimeException e) {
                    ErrorLog.log(listener, e);
                }
            }
        }
    }

    /** Stores a value the user changed. */
    public static void log(String storeName, String key, Object value) {
        put(storeName, key, value);
    }

    /** Stores a value kept for the next session. */
    public static void store(String storeName, String key, Object value) {
        put(storeName, key, value);
    }

    private static void save() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new HashMap<String, SettingsGroup>(groups));
        } catch (IOException e) {
            // A failed write is only logged; the value stays changed in memory.
            ErrorLog.log(Logger2.class, e);
        }
    }

    private static String id(String storeName, String key) {
        return storeName + '\n' + key;
    }
}
