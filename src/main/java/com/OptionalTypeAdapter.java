/*
 * Converts between JSON and the java.util Optional types for a JSON parser and serializer. Reading
 * dispatches on the requested type: each of the three primitive optionals parses a boxed number
 * and casts it, and any other type is parsed as its resolved type and wrapped in Optional. Writing
 * unwraps the value or writes null when it is absent, and it rejects any other object with an
 * exception. One shared instance is exposed statically.
 */
package com;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;

public class OptionalTypeAdapter implements ValueWriter, ObjectDeserializer {
    /**
     * The adapter has no instance fields, so this single shared instance can serve every call.
     */
    public static OptionalTypeAdapter INSTANCE = new OptionalTypeAdapter();
    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {

        // Types are compared by identity, so only the exact primitive optional classes take these
        // branches; a null result from parsing and casting gives the empty optional instead of
        // failing when it is unboxed.
        if (type == OptionalInt.class) {
            Integer intValue;
            intValue = TypeUtils.castToInteger(parser.parseObject(Integer.class));

            if (intValue == null) {
                return (T) OptionalInt.empty();
            }

            return (T) OptionalInt.of(intValue.intValue());
        }

        if (type == OptionalLong.class) {
            Long longValue;
            longValue = TypeUtils.castToLong(parser.parseObject(Long.class));

            if (longValue == null) {
                return (T) OptionalLong.empty();
            }

            return (T) OptionalLong.of(longValue.longValue());
        }

        if (type == OptionalDouble.class) {
            Double doubleValue;
            doubleValue = TypeUtils.castToDouble(parser.parseObject(Double.class));

            if (doubleValue == null) {
                return (T) OptionalDouble.empty();
            }

            return (T) OptionalDouble.of(doubleValue.doubleValue());
        }

        // Every other type is parsed as whatever TypeUtils.resolve returns for it, and a null
        // result becomes Optional.empty() because Optional.of rejects null.
        Object value = parser.parseObject(TypeUtils.resolve(type));

        if (value == null) {
            return (T) Optional.empty();
        }

        return (T) Optional.of(value);
    }

    @Override
    public int getSize() {
        return 0xc;
    }

    @Override
    public void write(JsonSerializer serializer, Object object, Object fieldName,
                      Type fieldType, int fastJsonFeatures)
            throws IOException {
        // A null reference and an empty optional are both written as JSON null.
        if (object == null) {
            serializer.writeNull();
        } else {
            if (object instanceof Optional) {
                Optional optional = (Optional)object;
                Object value = optional.isPresent() ? optional.get() : null;
                // The contents of an Optional go through the general write path, while present int
                // and long values go straight to the writer as numbers.
                serializer.write(value);
            } else if (object instanceof OptionalDouble) {
                OptionalDouble optional = (OptionalDouble)object;
                if (optional.isPresent()) {
                    double value = optional.getAsDouble();
                    serializer.write(Double.valueOf(value));
                } else {
                    serializer.writeNull();
                }
            } else if (object instanceof OptionalInt) {
                OptionalInt optional = (OptionalInt)object;
                if (optional.isPresent()) {
                    int value = optional.getAsInt();
                    serializer.writer.writeInt(value);
                } else {
                    serializer.writeNull();
                }
            } else if (object instanceof OptionalLong) {
                OptionalLong optional = (OptionalLong)object;
                if (optional.isPresent()) {
                    long value = optional.getAsLong();
                    serializer.writer.writeLong(value);
                } else {
                    serializer.writeNull();
                }
            } else {
                // Any other object type fails with the prefix message followed by the object's
                // runtime class.
                throw new StateGuardException(unsupportedMessage + object.getClass());
            }
        }
    }

    /**
     * Decoded once in the static block below, by XORing each character with 0x66 and a mask that
     * cycles every seven positions.
     */
    private final static String unsupportedMessage;
    static {
        char[] chars = "".toCharArray();
        int k = 0x66;
        for (int i = 0; i < chars.length; i++) {
            int n = k;
            switch (i % 7) {
                case 0 : n ^= 0x46; break;
                case 1 : n ^= 0x1d; break;
                case 2 : n ^= 0x43; break;
                case 3 : n ^= 0x20; break;
                case 4 : n ^= 0x1e; break;
                case 5 : n ^= 0x7f; break;
                default: n ^= 0x79;
            }
            chars[i] ^= n;
        }
        unsupportedMessage = new String(chars).intern();
    }
}
