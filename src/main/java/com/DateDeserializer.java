package com;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class DateDeserializer extends AbstractJsonDeserializer implements j_ {

    private static final String[] formatPatterns;

    // Decodes the packed pattern strings in two passes, each with its own key;
    // every chunk is prefixed by its length.
    static {
        String[] decoded = new String[11];
        int count = 0;
        String[] packedParts = {"", ""};
        int[] keys = {18, 8};
        for (int part = 0; part < packedParts.length; part++) {
            String packed = packedParts[part];
            int packedLength = packed.length();
            char chunkLength = '\u0003';
            int offset = -1;
            while (true) {
                offset++;
                char[] data = packed.substring(offset, offset + chunkLength).toCharArray();
                int i = 0;
                while (data.length > i) {
                    data[i] ^= keys[part] ^ (char) switch (i % 7) {
                        case 0 -> 50;
                        case 1 -> 49;
                        case 2 -> 94;
                        case 3 -> 99;
                        case 4 -> 36;
                        case 5 -> 115;
                        default -> 63;
                    };
                    i++;
                }
                decoded[count++] = new String(data).intern();
                if ((offset += chunkLength) >= packedLength) {
                    break;
                }
                chunkLength = packed.charAt(offset);
            }
        }
        formatPatterns = decoded;
    }

    @Override
    public <T> T deserialize(dZ parser, Type type, Object fieldAdapter) {
        return deserialize(parser, type, fieldAdapter, null, 0);
    }

    @Override
    public <T> T deserialize(dZ parser, Type type, Object fieldAdapter, String format, int feature) {
        int[] flags = AbstractJsonDeserializer.getInitState();
        Object resolved;
        JsonLexer lexer = parser.lexer;
        parse:
        {
            if (lexer.token() == 2) {
                long val = lexer.longValue();
                lexer.nextToken(16);
                if (formatPatterns[6].equals(format)) {
                    val *= 1000;
                }
                resolved = val;
                if (flags == null) {
                    break parse;
                }
            }
            if (lexer.token() == 4) {
                String strVal = lexer.stringVal();
                Object tmp = null;

                if (format != null) {
                    if (formatPatterns[3].equals(format)
                            && ((type instanceof Class<?>) && ((Class<?>) type).getName()
                                    .equals(formatPatterns[10]))) {
                        return (T) kX.toStringValue((Object) strVal);
                    }

                    SimpleDateFormat dateFormat = null;
                    try {
                        dateFormat = new SimpleDateFormat(format, lexer.getLocale());
                    } catch (IllegalArgumentException ex) {
                        if (format.contains("")) {
                            String patched = format.replaceAll("", formatPatterns[9]);
                            try {
                                dateFormat = new SimpleDateFormat(patched, lexer.getLocale());
                            } catch (IllegalArgumentException ex2) {
                                throw ex;
                            }
                        }
                    }

                    if (CommonStrings.utcZone != null) {
                        dateFormat.setTimeZone(lexer.getTimeZone());
                    }

                    try {
                        tmp = dateFormat.parse(strVal);
                    } catch (ParseException ex) {
                        tmp = null;
                    }

                    if (tmp == null && CommonStrings.locale == Locale.CHINA) {
                        try {
                            dateFormat = new SimpleDateFormat(format, Locale.US);
                        } catch (IllegalArgumentException ex) {
                            if (format.contains("")) {
                                String patched = format.replaceAll("", formatPatterns[5]);
                                try {
                                    dateFormat = new SimpleDateFormat(patched, lexer.getLocale());
                                } catch (IllegalArgumentException ex2) {
                                    throw ex;
                                }
                            }
                        }
                        dateFormat.setTimeZone(lexer.getTimeZone());
                        try {
                            tmp = dateFormat.parse(strVal);
                        } catch (ParseException ex) {
                            tmp = null;
                        }
                    }

                    if (tmp == null) {
                        if (format.equals(formatPatterns[1])
                                && strVal.length() == 19) {
                            try {
                                dateFormat = new SimpleDateFormat(formatPatterns[8], CommonStrings.locale);
                                dateFormat.setTimeZone(CommonStrings.utcZone);
                                tmp = dateFormat.parse(strVal);
                            } catch (ParseException ex) {
                                tmp = null;
                            }
                        }
                    }

                    if (flags != null) {
                        tmp = null;
                    }
                }

                if (tmp == null) {
                    tmp = strVal;
                    lexer.nextToken(16);
                    if (lexer.isEnabled(Attribute2.AllowISO8601DateFormat)) {
                        DateParser dateLexer = new DateParser(strVal);
                        if (dateLexer.isValid()) {
                            tmp = dateLexer.getCalendar().getTime();
                        }
                        dateLexer.close();
                    }
                }

                resolved = tmp;
                if (flags == null) {
                    break parse;
                }
            }
            if (lexer.token() == 8) {
                lexer.nextToken();
                resolved = null;
                if (flags == null) {
                    break parse;
                }
            }
            if (lexer.token() == 12) {
                lexer.nextToken();
                if (lexer.token() != 4) {
                    throw new StateGuardException(formatPatterns[4]);
                }
                String keyName = lexer.stringVal();
                if (CommonStrings.typeKey.equals(keyName)) {
                    lexer.nextToken();
                    parser.accept(17);
                    String typeName = lexer.stringVal();
                    Class<?> resolvedType = parser
                            .getConfig()
                            .checkAutoType(typeName, null, lexer.getFeatures());
                    if (resolvedType != null) {
                        type = resolvedType;
                    }
                    parser.accept(4);
                    parser.accept(16);
                }
                lexer.consumeToken(2);
                if (flags != null) {
                    throw new StateGuardException(formatPatterns[4]);
                }
                if (lexer.token() == 2) {
                    long val = lexer.longValue();
                    lexer.nextToken();
                    if (flags == null) {
                        resolved = val;
                        parser.accept(13);
                        break parse;
                    }
                }
                throw new StateGuardException(formatPatterns[2] + lexer.tokenName());
            }
            if (parser.getState() == 2) {
                parser.setState(0);
                parser.accept(16);
                if (lexer.token() == 4) {
                    if (formatPatterns[0].equals(lexer.stringVal())) {
                        lexer.nextToken();
                        if (flags != null) {
                            throw new StateGuardException(formatPatterns[7]);
                        }
                        parser.accept(17);
                        resolved = parser.parse();
                        parser.accept(13);
                        break parse;
                    }
                    throw new StateGuardException(formatPatterns[7]);
                }
                throw new StateGuardException(formatPatterns[7]);
            }
            resolved = parser.parse();
        }

        return deserializeValue(parser, type, fieldAdapter, resolved);
    }

    protected abstract <T> T deserializeValue(dZ parser, Type type, Object fieldAdapter, Object value);
}
