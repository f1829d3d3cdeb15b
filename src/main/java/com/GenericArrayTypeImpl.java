/*
 * Represents a generic array type by wrapping its component type. Equality and hash depend only on
 * that component, so an instance equals any other GenericArrayType with an equal component. The
 * text form is the component's text followed by a suffix string that the static block builds when
 * the class loads.
 */
package com;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

import org.support.AppException;

public class GenericArrayTypeImpl implements GenericArrayType {

    private static final String suffix;
    private final Type componentType;

    public GenericArrayTypeImpl(Type type) {
        assert type != null;
        componentType = type;
    }

    @Override
    public Type getGenericComponentType() {
        return componentType;
    }

    @Override
    public String toString() {
        Type type = getGenericComponentType();
        StringBuilder stringbuilder = new StringBuilder();
        // When ClassLoaderFilters reports no exceptions (null), a Class component gets its own
        // toString appended after its name.
        AppException[] failures = ClassLoaderFilters.getExceptions();
        if (type instanceof Class) {
            Class class1 = (Class) type;
            stringbuilder.append(class1.getName());
            if (failures == null) {
                stringbuilder.append(type.toString());
            }
        } else {
            stringbuilder.append(type.toString());
        }
        stringbuilder.append(suffix);
        return stringbuilder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof GenericArrayType) {
            GenericArrayType genericarraytype = (GenericArrayType) obj;
            return componentType.equals(genericarraytype.getGenericComponentType());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return componentType.hashCode();
    }

    static {
        // Each character is XORed with the key combined with a value picked by its position modulo
        // 7; the result is interned once and reused by every toString call.
        char chars[] = "".toCharArray(), xor_key = 0x77;
        for (int offset = 0; offset < chars.length; offset++) {
            int mod7 = offset % 7;
            int xor_value = switch (mod7) {
                case 0 -> 36;
                case 1 -> 1;
                case 2 -> 90;
                case 3 -> 39;
                case 4 -> 90;
                case 5 -> 96;
                default -> 82;
            };
            chars[offset] ^= (char) (xor_key ^ xor_value);
        }
        suffix = new String(chars).intern();
    }
}
