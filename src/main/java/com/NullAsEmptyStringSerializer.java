/*
 * A ValueWriter that writes null through the WriteNullStringAsEmpty feature and any other object
 * as its toString text. It keeps no state, so the shared instance can be reused.
 */
package com;

import java.io.IOException;
import java.lang.reflect.Type;

public class NullAsEmptyStringSerializer implements ValueWriter {
	public static final NullAsEmptyStringSerializer instance = new NullAsEmptyStringSerializer();

	@Override
	public void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType, int features)
			throws IOException {
		if(object == null) {
			serializer.out.writeNull(SerializerFeature.WriteNullStringAsEmpty);
			return;
		}

		serializer.write(object.toString());
	}
}
