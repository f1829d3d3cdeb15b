package com;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes named values of an object: map entries, or fields of a plain object;
 * the "values" forms walk down through nested maps, lists and arrays.
 */
public class Accessor {

    /**
     * Returns the value stored under the name, or null when the object has none.
     */
    public Object getValue(Object from, String name, long nameHash) {
        if (from == null) {
            return null;
        }
        if (from instanceof Map) {
            return ((Map<?, ?>) from).get(name);
        }
        Field field = findField(from.getClass(), name);
        if (field == null) {
            return null;
        }
        try {
            return field.get(from);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    /**
     * Stores the value under the name (a map entry or a field of that name).
     */
    @SuppressWarnings("unchecked")
    public void setValue(Object o, String name, long nameHash, Object value) {
        if (o == null) {
            return;
        }
        if (o instanceof Map) {
            ((Map<Object, Object>) o).put(name, value);
            return;
        }
        Field field = findField(o.getClass(), name);
        if (field != null) {
            try {
                field.set(o, value);
            } catch (IllegalAccessException | IllegalArgumentException e) {
                // a final or mistyped field keeps its value
            }
        }
    }

    /**
     * Collects the values stored under the name at every depth of the object.
     */
    public void collectValues(Object from, String name, List<Object> values) {
        if (from == null) {
            return;
        }
        if (from instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) from;
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                if (name.equals(entry.getKey())) {
                    values.add(entry.getValue());
                }
                collectValues(entry.getValue(), name, values);
            }
        } else if (from instanceof Collection) {
            for (Object item : (Collection<?>) from) {
                collectValues(item, name, values);
            }
        } else if (from instanceof Object[]) {
            for (Object item : (Object[]) from) {
                collectValues(item, name, values);
            }
        } else if (!isPlain(from)) {
            Field field = findField(from.getClass(), name);
            if (field != null) {
                values.add(getValue(from, name, 0L));
            }
        }
    }

    /**
     * Stores the value under the name at every depth where the name is present.
     */
    public void setValues(Object o, String name, long nameHash, Object value) {
        if (o == null) {
            return;
        }
        if (o instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) o;
            for (Object child : map.values().toArray()) {
                setValues(child, name, nameHash, value);
            }
            if (map.containsKey(name)) {
                setValue(o, name, nameHash, value);
            }
        } else if (o instanceof Collection) {
            for (Object item : (Collection<?>) o) {
                setValues(item, name, nameHash, value);
            }
        } else if (o instanceof Object[]) {
            for (Object item : (Object[]) o) {
                setValues(item, name, nameHash, value);
            }
        } else if (!isPlain(o) && findField(o.getClass(), name) != null) {
            setValue(o, name, nameHash, value);
        }
    }

    /**
     * Tells whether the object holds the name; with multiple, at any depth.
     */
    public boolean hasValue(Object o, String name, boolean multiple) {
        if (o == null) {
            return false;
        }
        if (multiple) {
            java.util.ArrayList<Object> found = new java.util.ArrayList<Object>();
            collectValues(o, name, found);
            return !found.isEmpty();
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).containsKey(name);
        }
        return findField(o.getClass(), name) != null;
    }

    private static boolean isPlain(Object o) {
        return o instanceof CharSequence || o instanceof Number || o instanceof Boolean
                || o instanceof Character || o.getClass().isEnum();
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name) && !Modifier.isStatic(field.getModifiers())) {
                    try {
                        field.setAccessible(true);
                    } catch (RuntimeException e) {
                        return null;
                    }
                    return field;
                }
            }
        }
        return null;
    }
}
