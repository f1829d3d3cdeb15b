package com;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * A value that writes itself through a {@link JsonSerializer}.
 */
public interface ValueWriter3 {
    void write(JsonSerializer serializer, Object fieldName, Type fieldType, int features) throws IOException;
}
