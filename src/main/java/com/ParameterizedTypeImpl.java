/*
 * Stores a parameterized type built from explicit type arguments, owner and raw type, and compares
 * it by value.
 */
package com;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * Each getter returns the stored reference as given, with no copying or validation.
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Type[] actualTypeArguments;
    private final Type ownerType;
    private final Type rawType;

    public ParameterizedTypeImpl (Type[] actualTypeArguments, Type ownerType, Type rawType) {
        this.actualTypeArguments = actualTypeArguments;
        this.ownerType = ownerType;
        this.rawType = rawType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return actualTypeArguments;
    }

    @Override
    public Type getOwnerType() {
        return ownerType;
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a subclass or any other ParameterizedType
        // implementation never equals this one.
        if (o == null || getClass() != o.getClass()) return false;

        final ParameterizedTypeImpl that = (ParameterizedTypeImpl) o;

        // Arrays.equals compares the arguments element by element and treats two null arrays as
        // equal.
        if (!Arrays.equals(actualTypeArguments, that.actualTypeArguments)) return false;
        // Owner and raw types compare null-safely: both null counts as equal, one null as unequal.
        if (ownerType != null ? !ownerType.equals(that.ownerType) : that.ownerType != null)
            return false;
        return rawType != null ? rawType.equals(that.rawType) : that.rawType == null;
    }

    @Override
    public int hashCode() {
        // Built from the same three fields equals uses, so equal instances hash alike; for example
        // arguments hash a, owner hash b and raw hash c give 31*(31*a+b)+c.
        int result = actualTypeArguments != null ? Arrays.hashCode(actualTypeArguments) : 0;
        result = 31 * result + (ownerType != null ? ownerType.hashCode() : 0);
        result = 31 * result + (rawType != null ? rawType.hashCode() : 0);
        return result;
    }

}
