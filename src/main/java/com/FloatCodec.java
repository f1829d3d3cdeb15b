/*
 * Serializes and deserializes Float values for the JSON layer. Writing sends null through the
 * writer's null-number handling, and otherwise emits the configured NumberFormat text or the
 * writer's own float output. Reading accepts two number token kinds directly and falls back to a
 * generic parse plus cast for anything else. Failures while reading are wrapped together with the
 * field name.
 */
package com;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class FloatCodec implements ValueWriter, ObjectDeserializer {

    /**
     * Shared instance without a number format, so its writes go straight to writeFloat.
     */
    public static FloatCodec instance = new FloatCodec();

    /**
     * Null unless a format constructor was used; a format string is turned into a DecimalFormat
     * first.
     */
    private NumberFormat numberFormat;

    public FloatCodec() {
    }

    public FloatCodec(String format) {
        this(new DecimalFormat(format));
    }

    public FloatCodec(DecimalFormat decimalFormat) {
        this.numberFormat = decimalFormat;
    }

    @Override
    public void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        int flag = FlowFlags.value();
        JsonWriter writer = serializer.out;
        if (object == null) {
            writer.writeNull(SerializerFeature.WriteNullNumberAsZero);
            return;
        }
        float f = ((Float)object).floatValue();
        if (this.numberFormat != null) {
            String text = this.numberFormat.format(f);
            writer.write(text);
            if (flag != 0) {
                return;
            }
        }
        writer.writeFloat(f, true);
    }

    @Override
    public <T> T deserialize(DefaultJSONParser parser, Type type, Object fieldName) {
        try {
            return FloatCodec.deserializeFloat(parser);
        }
        catch (Exception e) {
            // The field name is appended to the stored prefix so the error names the failing
            // field, and the original exception is kept as the cause.
            throw new StateGuardException(errorPrefix + fieldName, e);
        }
    }

    public static <T> T deserializeFloat(DefaultJSONParser parser) {
        JsonLexer lexer = parser.lexer;
        // Token 2 carries the number as text, which Float.parseFloat converts, so "12" becomes
        // 12.0f; the lexer is advanced past it before returning.
        if (lexer.token() == 2) {
            String text = lexer.numberString();
            lexer.nextToken(16);
            float f = Float.parseFloat(text);
            return (T)Float.valueOf(f);
        }
        // Token 3 is converted by the lexer's own floatValue, and the lexer then advances the same
        // way.
        if (lexer.token() == 3) {
            float f = lexer.floatValue();
            lexer.nextToken(16);
            return (T)Float.valueOf(f);
        }
        // Any other token is parsed generically; a null result yields null, and any other value
        // goes through TypeUtils.castToFloat.
        Object value = parser.parse();
        if (value == null) {
            return null;
        }
        return (T) TypeUtils.castToFloat(value);
    }

    @Override
    public int getSize() {
        return 2;
    }

    private static final String errorPrefix;
    static {
        char[] stringChars = "".toCharArray();
        int charLength = stringChars.length;
        char[] chars = stringChars;
        int key = 30;
        for (int index = 0, scrambledChar; charLength > index; ++index) {
            scrambledChar = chars[index];
            scrambledChar ^= key;
            switch (index % 7) {
                case 0: {
                    scrambledChar ^= 12;
                    break;
                }
                case 1: {
                    scrambledChar ^= 99;
                    break;
                }
                case 2: {
                    scrambledChar ^= 116;
                    break;
                }
                case 3: {
                    scrambledChar ^= 97;
                    break;
                }
                case 4: {
                    scrambledChar ^= 125;
                    break;
                }
                case 5: {
                    scrambledChar ^= 127;
                    break;
                }
                default: {
                    scrambledChar ^= 17;
                }
            }
            chars[index] = (char)scrambledChar;
        }
        errorPrefix = new String(chars).intern();
    }
}
