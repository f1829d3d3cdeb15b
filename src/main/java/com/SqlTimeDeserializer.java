/*
 * Turns a parsed JSON value into a java.sql.Time. A token-16 start is read as a one-field object
 * holding a long; other input is parsed generically and converted by type. Null and empty strings
 * give null, and unsupported types throw JsonParserException.
 */
package com;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.sql.Time;

/**
 * Deserializer for SQL Time objects.
 */
public class SqlTimeDeserializer implements ObjectDeserializer {
    public final static SqlTimeDeserializer INSTANCE = new SqlTimeDeserializer();

    public SqlTimeDeserializer() {
    }

    @Override
    public <T> T deserialize(ParseContext parseContext, Type clazz, Object fieldName) {
        int[] state = SqlUtil.getInitState();

        JsonLexer lexer = parseContext.lexer;

        // In this form the lexer must see tokens 4, 2 and 13 in that order, and any mismatch
        // throws. The long value is read between the second and third steps.
        if (lexer.token() == 16) {
            lexer.nextToken(4);
            if (lexer.token() != 4) {
                throw new JsonParserException(stringTable[0]);
            }

            lexer.nextFieldToken(2);
            if (lexer.token() != 2) {
                throw new JsonParserException(stringTable[1]);
            }

            long time = lexer.longValue();

            lexer.nextToken(13);
            if (lexer.token() != 13) {
                throw new JsonParserException(stringTable[1]);
            }

            // Moving on to token 16 leaves the lexer past the object for the caller.
            lexer.nextToken(16);
            return (T) new java.sql.Time(time);
        }

        Object val = parseContext.parse();

        if (val == null) {
            return null;
        }

        if (val instanceof java.sql.Time) {
            return (T) val;
        }

        // This is checked before Number because BigDecimal is itself a Number; reversing the order
        // would skip the NumberUtil conversion.
        if (val instanceof BigDecimal) {
            BigDecimal decimalVal = (BigDecimal) val;
            long longValue = NumberUtil.toLong(decimalVal);
            return (T) new java.sql.Time(longValue);
        }

        if (val instanceof Number) {
            long longValue = ((Number) val).longValue();
            return (T) new java.sql.Time(longValue);
        }

        if (val instanceof String) {
            String strVal = (String) val;

            if (strVal.length() == 0) {
                return null;
            }

            long longValue = 0;

            DateParser dateParser = new DateParser(strVal);
            // A date string is tried first, and its calendar milliseconds become the Time.
            if (dateParser.scanDate()) {
                longValue = dateParser.getCalendar().getTimeInMillis();
                dateParser.close();
                return (T) new java.sql.Time(longValue);
            }

            // The scan checks every character for a digit and does not stop at the first
            // non-digit. "45000" gives Time(45000), while "-5" or "12:30:00" are not all digits.
            boolean isNumber = true;
            for (int i = 0; i < strVal.length(); i++) {
                char ch = strVal.charAt(i);
                if (ch < '0' || ch > '9') {
                    isNumber = false;
                }
            }

            if (isNumber) {
                // Long.parseLong throws NumberFormatException for a digit string beyond the long
                // range.
                longValue = Long.parseLong(strVal);
            } else {
                dateParser.close();
                // Time.valueOf accepts only hh:mm:ss and throws IllegalArgumentException for any
                // other text.
                return (T) java.sql.Time.valueOf(strVal);
            }

            dateParser.close();
            return (T) new java.sql.Time(longValue);
        }

        throw new JsonParserException(stringTable[2]);
    }

    @Override
    public int getSize() {
        return 2;
    }

    private static JsonParserException passThrough(JsonParserException e) {
        return e;
    }

    private static final String[] stringTable;

    static {
        // Fills the three-entry table used in the exception messages. Each chunk's characters are
        // XORed with 15 XOR a key chosen by position modulo 7. After each chunk, the next chunk's
        // length is read from the packed string until its end is reached.
        String[] strings = new String[3];
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        int chunkLength = '\f';
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int key;
                switch (j % 7) {
                    case 0:
                        key = 61;
                        break;
                    case 1:
                        key = 81;
                        break;
                    case 2:
                        key = 76;
                        break;
                    case 3:
                        key = 8;
                        break;
                    case 4:
                        key = 120;
                        break;
                    case 5:
                        key = 52;
                        break;
                    default:
                        key = 107;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (15 ^ key));
            }
            strings[index++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        stringTable = strings;
    }
}
