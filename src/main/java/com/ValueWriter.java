/*
 * Single-method contract for writing one value, with its property name, type and feature flags,
 * through a serializer.
 */
package com;

import java.io.IOException;
import java.lang.reflect.Type;

public interface ValueWriter {
    public abstract void write(JsonSerializer s, Object value, Object propertyName,
                               Type propertyType, int features) throws IOException;
}
