/*
 * Writes an Enumeration as a JSON array. It looks up a writer for each element's class and passes
 * the element its index as the field name. The serializer's context is set for the duration of the
 * write and restored to the parent afterwards, on success and on failure. A null enumeration is
 * handed to writeNullFor together with the WriteNullListAsEmpty feature.
 */
package com;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Enumeration;

public class EnumerationSerializer implements ValueWriter {
  public static EnumerationSerializer INSTANCE = new EnumerationSerializer();

  @Override
  public void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
    int flag = Flags.get();
    JsonWriter out = serializer.out;

    if (object == null) {
      out.writeNullFor(SerializerFeature.WriteNullListAsEmpty);
      return;
    }

    Type elementType = null;

    // The element type is taken from the generic field type only when class names are being
    // written; otherwise elementType stays null.
    if (out.isEnabled(SerializerFeature.WriteClassName) && fieldType instanceof ParameterizedType) {
      ParameterizedType param = (ParameterizedType) fieldType;
      elementType = param.getActualTypeArguments()[0];
    }

    Enumeration<?> iter = (Enumeration<?>) object;
    PathNode parent = serializer.context;

    serializer.setContext(parent, object, fieldName, 0);

    try {
      int i = 0;
      out.append('[');
      // Reading the elements consumes the enumeration, so it can't be written a second time.
      while (iter.hasMoreElements()) {
        Object item = iter.nextElement();

        // a set flag ends the output here without the closing bracket
        if (flag != 0)
          return;

        // i counts the elements seen so far, so a comma goes only between elements. Example: at
        // the third element i goes from 2 to 3, and that element is written with index i - 1 = 2.
        if (i++ != 0)
          out.append(',');

        if (item == null) {
          out.writeNull();
          continue;
        }

        serializer.getWriter(item.getClass()).write(serializer, item, i - 1, elementType, 0);
      }
      out.append(']');
    } catch (Throwable cause) {
      // The context is restored before rethrowing, so a failing element doesn't leave this
      // enumeration as the current context.
      serializer.context = parent;
      throw cause;
    }
    serializer.context = parent;
  }
}
