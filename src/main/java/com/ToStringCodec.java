/*
 * Writes any object as a JSON string of its toString() result and a null object as JSON null; the
 * shared INSTANCE keeps no state.
 */
package com;

import java.io.IOException;
import java.lang.reflect.Type;

public class ToStringCodec implements ValueWriter
{
    public final static ToStringCodec INSTANCE = new ToStringCodec();

    @Override
    public void write(final JsonSerializer serializer, final Object object, final Object fieldName, final Type fieldType, final int features) throws IOException {
        final JsonWriter out = serializer.writer;
        if (object == null) {
            out.writeNull();
            return;
        }
        out.writeString(object.toString());
    }
}
