/*
 * Maps a type name to a class, loading it without initialization through the thread's context
 * class loader, or this class's own loader when that is null. Loaded classes are cached per name
 * in a concurrent map shared by all users of DEFAULT. Null, empty and unloadable names give null
 * and are not cached. A class not assignable to expectClass throws, even when it comes from the
 * cache.
 */
package com;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Resolves the class names written in JSON type keys to classes of this program. */
public class JsonTypeResolver {

    public static final JsonTypeResolver DEFAULT = new JsonTypeResolver();

    private final Map<String, Class<?>> classes = new ConcurrentHashMap<>();

    public Class<?> checkAutoType(String typeName, Class<?> expectClass, int features) {
        if (typeName == null || typeName.isEmpty()) {
            return null;
        }
        Class<?> type = classes.get(typeName);
        if (type == null) {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            if (loader == null) {
                loader = JsonTypeResolver.class.getClassLoader();
            }
            try {
                type = Class.forName(typeName, false, loader);
            } catch (ClassNotFoundException e) {
                return null;
            }
            classes.put(typeName, type);
        }
        if (expectClass != null && !expectClass.isAssignableFrom(type)) {
            throw new StateGuardException("type not match " + typeName + " -> " + expectClass.getName());
        }
        return type;
    }
}
