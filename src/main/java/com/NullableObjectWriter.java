/*
 * Writes a value to the serializer's JsonWriter: null becomes JSON null, and anything else is cast
 * to LabelProvider2 and written as its label string. Values of other types fail the cast with
 * ClassCastException.
 */
package com;

import java.io.IOException;
import java.lang.reflect.Type;

public class NullableObjectWriter
    implements ValueWriter
{


    public static NullableObjectWriter INSTANCE    = new NullableObjectWriter();

    @Override
    public void write(JsonSerializer jsonserializer, Object obj, Object obj1, Type type, int i)
        throws IOException
    {
        JsonWriter jsonwriter = jsonserializer.out;
        if(obj == null)
        {
            jsonwriter.writeNull();
        } else
        {
            LabelProvider2 provider = (LabelProvider2)obj;
            String label    = provider.getLabel();
            jsonwriter.write(label    );
        }
    }

}
