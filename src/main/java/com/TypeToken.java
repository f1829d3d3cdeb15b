/*
 * Captures a generic type from a subclass's declared type argument and interns it in a shared
 * concurrent cache, so equal types resolve to one shared instance. The no-arg constructor takes
 * the argument as it is. The varargs constructor replaces type variables in order with the
 * supplied types, normalizes generic arrays, and recurses into nested parameterized types through
 * resolveType. canonicalize offers the same interning for a ParameterizedTypeImpl that is already
 * built.
 */
package com;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.runtime.RuntimeMarker;

public class TypeToken<T> {

    protected final Type type;
    /**
     * Uses initial capacity 16, load factor 0.75 and concurrency level 1. Each key maps to itself,
     * so a lookup returns the first-stored equal instance.
     */
    static ConcurrentMap<Type, Type> cache = new ConcurrentHashMap<>(16, 0.75f, 1);

    protected TypeToken() {
        // This works only through a subclass with a concrete type argument, such as new
        // TypeToken<List<String>>() {}; a raw subclass makes the ParameterizedType cast fail.
        Type superClass = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        Type cachedType = cache.get(superClass);
        // Calling putIfAbsent and then get means racing threads all end up with whichever instance
        // was stored first.
        if (cachedType == null) {
            cache.putIfAbsent(superClass, superClass);
            cachedType = cache.get(superClass);
        }

        this.type = cachedType;
    }

    protected TypeToken(Type... actualTypeArguments) {
        int[] state = StateGuardException.getState();
        Class<?> clazz = this.getClass();
        ParameterizedType superClass = (ParameterizedType) clazz.getGenericSuperclass();
        ParameterizedType parameterizedType = (ParameterizedType)superClass.getActualTypeArguments()[0];
        Type rawType = parameterizedType.getRawType();
        Type[] types = parameterizedType.getActualTypeArguments();
        int actualTypeArgumentsLength = 0;
        for (int i = 0; i < types.length; ++i) {
            // actualTypeArgumentsLength counts the substitutions made so far, and variables left
            // over once the supplied types run out stay as they are. For Map<K, List<V>> with
            // (String, Integer), K becomes String and the nested V becomes Integer.
            if (types[i] instanceof TypeVariable && actualTypeArgumentsLength < actualTypeArguments.length) {
                types[i] = actualTypeArguments[actualTypeArgumentsLength++];
            }
            if (types[i] instanceof GenericArrayType) {
                types[i] = TypeUtils.normalizeArrayType((GenericArrayType) types[i]);
            }
            if (types[i] instanceof ParameterizedType) {
                // The counter is passed by value, so substitutions inside the nested type do not
                // advance the count used for later top-level arguments.
                types[i] = resolveType((ParameterizedType) types[i], actualTypeArguments, actualTypeArgumentsLength);
            }
            if (state == null) {
                break;
            }
        }
        ParameterizedTypeImpl newParameterizedType = new ParameterizedTypeImpl(types, clazz, rawType);

        Type cachedType = cache.get(newParameterizedType);
        if (cachedType == null) {
            cache.putIfAbsent(newParameterizedType, newParameterizedType);
            cachedType = cache.get(newParameterizedType);
        }

        this.type = cachedType;
        if (RuntimeMarker.current() != null) {
            StateGuardException.setState(new int[5]);
        }
    }

    public static Type canonicalize(ParameterizedTypeImpl parameterizedType) {
        Type type = cache.get(parameterizedType);
        if (type == null) {
            cache.putIfAbsent(parameterizedType, parameterizedType);
            type = cache.get(parameterizedType);
        }

        return type;
    }

    private Type resolveType(ParameterizedType parameterizedType, Type[] actualTypeArguments, int actualTypeArgumentsLength) {
        int[] state = StateGuardException.getState();
        Class<?> clazz = this.getClass();

        Type rawType = parameterizedType.getRawType();
        Type[] childTypes = parameterizedType.getActualTypeArguments();
        int[] stateCopy = state;
        for (int i = 0; i < childTypes.length; ++i) {
            if (childTypes[i] instanceof TypeVariable && actualTypeArgumentsLength < actualTypeArguments.length) {
                childTypes[i] = actualTypeArguments[actualTypeArgumentsLength++];
            }

            if (childTypes[i] instanceof GenericArrayType) {
                childTypes[i] = TypeUtils.normalizeArrayType((GenericArrayType) childTypes[i]);
            }

            if (childTypes[i] instanceof ParameterizedType) {
                childTypes[i] = resolveType((ParameterizedType) childTypes[i], actualTypeArguments, actualTypeArgumentsLength);
            }

            if (stateCopy == null) {
                break;
            }
        }

        return new ParameterizedTypeImpl(childTypes, clazz, rawType);
    }

    public Type getType() {
        return this.type;
    }

    public static final Type STRING_LIST_TYPE = new StringListTypeToken().getType();
}
