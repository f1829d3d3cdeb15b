/*
 * ValueWriter extension whose writeValue writes an object, with its PropertyInfo, through a
 * JsonSerializer.
 */
package com;

import java.io.IOException;

public interface ValueWriter2 extends ValueWriter
{
   void writeValue( JsonSerializer serializer, Object object, PropertyInfo info ) throws IOException;
}
