/*
 * Converts Long values to and from JSON. write emits the number, sometimes followed by an 'L'
 * marker. deserialize accepts a numeric, string or object token, or any other parsed value, and
 * casts it to a Long. The shared INSTANCE keeps no per-call state, and the error prefix built once
 * in the static block is put before the field name in any parse failure.
 */
package com;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicLong;

public class Credentials implements ValueWriter, ObjectDeserializer {
    public static Credentials INSTANCE = new Credentials();
    private static final String errorPrefix;

    static {
        final char[] value = "".toCharArray();
        // Each char is XORed with the fixed key and with one of seven values chosen by its
        // position modulo 7, so the pattern repeats every seven characters.
        for (int i = 0, len = value.length, key = 73; i < len; ++i) {
            value[i] ^= key ^ (i % 7 == 0
                ? 69
                : i % 7 == 1 ? 106
                : i % 7 == 2 ? 94
                : i % 7 == 3 ? 25
                : i % 7 == 4 ? 48
                : i % 7 == 5 ? 15
                : 10);
        }
        errorPrefix = new String(value).intern();
    }

    @Override()
    public void write(
        final JsonSerializer serializer,
        final Object object,
        final Object fieldName,
        final Type fieldType,
        final int features) throws IOException {
        final JsonWriter out = serializer.writer;

        if (object == null) {
            // A null value is handed to the writer's null path together with the
            // WriteNullNumberAsZero feature, so the writer's handling of null numbers applies
            // here.
            out.writeNull(SerializerFeature.WriteNullNumberAsZero);
            return;
        }

        final long value = (Long) object;
        out.writeLong(value);

        if (out.isEnabled(SerializerFeature.WriteClassName)) {
            // With WriteClassName on, a value in int range gets an 'L' after the digits unless the
            // declared field type is already Long or long. For example, 5 in an Object field is
            // written as 5L, while 5000000000 is written bare because it cannot pass as an int.
            if (value <= Integer.MAX_VALUE && value >= Integer.MIN_VALUE) {
                if (fieldType == Long.class || fieldType == long.class) {
                    return;
                }
                out.write('L');
            }
        }
    }

    @Override()
    @SuppressWarnings("unchecked")
    public <T> T deserialize(final ParseContext ctx, final Type type, final Object fieldName) {
        final JsonLexer lexer = ctx.lexer;
        Long longValue = null;
        try {
            final int token = lexer.token();
            if (token == 2) {
                // numeric token
                longValue = lexer.longValue();
                lexer.nextToken(16);
            } else if (token == 3) {
                // string token
                longValue = TypeUtils.parseLong(lexer.stringValue());
                lexer.nextToken(16);
            } else if (token == 12) {
                // object token
                final JsonObject jsonObject = new JsonObject(true);
                ctx.parseInto(jsonObject);
                longValue = TypeUtils.castLong(jsonObject);
            } else {
                final Object value = ctx.parseObject();
                longValue = TypeUtils.castLong(value);
            }

            // A cast that yields null is returned at once, so an AtomicLong request gets null
            // rather than a wrapper.
            if (longValue == null) return null;
        } catch (final Exception ex) {
            // Any failure while reading, such as a non-numeric string, is rethrown with the prefix
            // and the field name, so the caller can see which field failed.
            throw new StateGuardException(errorPrefix + fieldName, ex);
        }

        // Only an exact AtomicLong target is wrapped; every other requested type receives the
        // boxed Long.
        if (type == AtomicLong.class) return (T) new AtomicLong(longValue);

        return (T) longValue;
    }

    @Override()
    public int getSize() {
        return 2;
    }
}
