/*
 * Serializes LongAdder and DoubleAdder values to JSON as a one-field object holding the adder's
 * current sum. The static initializer fills the field-name table and then creates the shared
 * INSTANCE. write picks the field name by the runtime type of obj and emits the opening brace, the
 * field and the closing brace through the serializer's JsonWriter.
 */
package com;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.DoubleAdder;
import java.util.concurrent.atomic.LongAdder;

public class AdderWriter implements ValueWriter {

	public static final AdderWriter INSTANCE;
	/**
	 * Field names by adder type: index 0 is used for LongAdder and index 1 for DoubleAdder; the
	 * table is assigned before INSTANCE is created.
	 */
	private static final String[] strings;
	static {
		final String[] strings0 = new String[2];
		int count = 0;
		final String encoded = "";
		final int encodedLength = encoded.length();
		int partLength = 5;
		int pos = -1;
		while (true) {
			pos++;
			char[] cs = encoded.substring(pos, pos + partLength).toCharArray();
			for (int n = 0; n < cs.length; n++) {
				int key;
				switch (n % 7) {
				case 0:
					key = 79;
					break;
				case 1:
					key = 99;
					break;
				case 2:
					key = 90;
					break;
				case 3:
					key = 2;
					break;
				case 4:
					key = 48;
					break;
				case 5:
					key = 36;
					break;
				default:
					key = 84;
					break;
				}
				cs[n] = (char) (cs[n] ^ (96 ^ key));
			}
			strings0[count++] = new String(cs).intern();
			if ((pos += partLength) < encodedLength) {
				partLength = encoded.charAt(pos);
			} else {
				break;
			}
		}
		strings = strings0;
		INSTANCE = new AdderWriter();
	}

	@Override
	public void write(JsonSerializer serializer, Object obj, Object key, Type type, int depth) throws IOException {
		int flags = SerialFlags.current();
		JsonWriter out = serializer.writer;
		
		try {
			if (obj instanceof LongAdder) {
				// longValue sums the adder's cells at the moment of the call, so increments made
				// concurrently during serialization may or may not be included.
				out.writeField('{', strings[0], ((LongAdder) obj).longValue());
				out.write((int) '}');
				if (flags == 0) {
					return;
				}
			}
			if (obj instanceof DoubleAdder) {
				out.writeField('{', strings[1], ((DoubleAdder) obj).doubleValue());
				out.write((int) '}');
			}
		} catch (IOException e) {throw e;}
	}
	
}
