/*
 * Writes a primitive array as JSON text through the serializer's writer, picking a branch by the
 * array's runtime type. Int, short, long, boolean, float and double arrays become a bracketed,
 * comma-separated list. Byte arrays, and char arrays as the final fallback, are handed whole to
 * the writer's own methods. A null value is written as null, with the WriteNullListAsEmpty feature
 * passed to the writer.
 */
package com;

import java.io.IOException;
import java.lang.reflect.Type;

public class ArraySerializer implements ValueWriter {

    /**
     * Shared instance: write keeps all its state in local variables, so one instance can serve
     * every call.
     */
    public static ArraySerializer instance = new ArraySerializer();

    @Override
    public final void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        final JsonWriter writer = serializer.writer;
        int i;

        if (object == null) {
            writer.writeNull(SerializerFeature.WriteNullListAsEmpty);
            return;
        }

        if (object instanceof int[]) {
            final int[] array = (int[]) object;

            writer.write('[');
            for (i = 0; i < array.length; i++) {
                // A comma goes before each element except the first, so {1,2,3} is written as
                // [1,2,3] with no trailing comma.
                if (i != 0) {
                    writer.write(',');
                }
                int val = array[i];
                writer.writeInt(val);
            }
            writer.write(']');
            return;
        }

        if (object instanceof short[]) {
            final short[] array = (short[]) object;

            writer.write('[');
            for (i = 0; i < array.length; i++) {
                if (i != 0) {
                    writer.write(',');
                }
                // Each short is widened to int and written with the same method the int branch
                // uses.
                int val = array[i];
                writer.writeInt(val);
            }
            writer.write(']');
            return;
        }

        if (object instanceof long[]) {
            final long[] array = (long[]) object;

            writer.write('[');
            for (i = 0; i < array.length; i++) {
                if (i != 0) {
                    writer.write(',');
                }
                writer.writeLong(array[i]);
            }
            writer.write(']');
            return;
        }

        if (object instanceof boolean[]) {
            final boolean[] array = (boolean[]) object;

            writer.write('[');
            for (i = 0; i < array.length; i++) {
                if (i != 0) {
                    writer.write(',');
                }
                writer.writeBoolean(array[i]);
            }
            writer.write(']');
            return;
        }

        if (object instanceof float[]) {
            final float[] array = (float[]) object;

            writer.write('[');
            for (i = 0; i < array.length; i++) {
                if (i != 0) {
                    writer.write(',');
                }
                float value = array[i];
                // NaN has no JSON number form, so it is written as null. Other values use
                // Float.toString, so 1.5f is written as 1.5.
                if (Float.isNaN(value)) {
                    writer.writeNull();
                } else {
                    writer.append(Float.toString(array[i]));
                }
            }
            writer.write(']');
            return;
        }

        if (object instanceof double[]) {
            final double[] array = (double[]) object;

            writer.write('[');
            for (i = 0; i < array.length; i++) {
                if (i != 0) {
                    writer.write(',');
                }
                double value = array[i];
                if (Double.isNaN(value)) {
                    writer.writeNull();
                } else {
                    writer.append(Double.toString(array[i]));
                }
            }
            writer.write(']');
            return;
        }

        // Byte arrays are not written as a number list; the writer's own byte-array method formats
        // them.
        if (object instanceof byte[]) {
            writer.writeByteArray((byte[]) object);
            return;
        }

        // Any object that reaches this line is cast to char[], so a value of any other type fails
        // here with ClassCastException.
        writer.writeChars((char[]) object);
    }

}
