/*
 * Converts calendars, dates, numbers and strings into a java.sql.Timestamp, returning null for
 * null input. A Timestamp is returned as is. A calendar or date is converted through its
 * milliseconds. Numbers are read as epoch milliseconds. Strings are checked against entries of a
 * string table decoded once at class load. They are then parsed as a fixed JDBC layout, as
 * all-digit milliseconds, or through DateParser.
 */
package com;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

class TimestampConverter implements ConversionContract<Object, Object> {
    /**
     * Filled once in the static block with five entries, then only read.
     */
    private static final String[] STRINGS;

    static {
        var strings = new String[5];
        var count = 0;
        // two packed blobs; each segment after the first is preceded by its length and masked with the blob's key
        String[] blobs = {"", ""};
        int[] firstLengths = {7, 10};
        int[] keys = {24, 11};
        int[] masks = {76, 52, 10, 123, 27, 11, 39};

        for (var blob = 0; blob < blobs.length; blob++) {
            var packed = blobs[blob];
            var packedLength = packed.length();
            // The first segment of each blob takes its length from firstLengths. Each later
            // segment is preceded by one char whose code value is its length.
            var segmentLength = firstLengths[blob];
            var pos = 0;

            while (true) {
                var chars = packed.substring(pos, pos + segmentLength).toCharArray();

                for (var k = 0; k < chars.length; k++) {
                    // Each char is XORed with the blob key combined with a mask chosen by position
                    // modulo 7. For example, blob 1 at position 9 uses 11 ^ 10 = 1.
                    chars[k] = (char) (chars[k] ^ (keys[blob] ^ masks[k % 7]));
                }

                // count runs across both blobs, so entries are numbered in blob order and the
                // total must not exceed five.
                strings[count++] = new String(chars).intern();
                pos += segmentLength;

                if (pos >= packedLength) {
                    break;
                }

                segmentLength = packed.charAt(pos);
                pos++;
            }
        }

        STRINGS = strings;
    }

    /**
     * Converts the value to a timestamp.
     *
     * @param instance the value to convert
     * @return timestamp
     */
    @Override
    public Object toTimestamp(Object instance) {
        if (instance == null) {
            return null;
        }

        if (instance instanceof Calendar) {
            return new Timestamp(((Calendar) instance).getTimeInMillis());
        }

        if (instance instanceof Timestamp) {
            return (Timestamp) instance;
        }

        if (instance instanceof Date) {
            return new Timestamp(((Date) instance).getTime());
        }

        // Any other non-null type leaves time at 0 and yields the epoch timestamp.
        long time = 0;

        // BigDecimal is tested first because it is also a Number and is converted by Hasher.toLong
        // instead of longValue.
        if (instance instanceof BigDecimal) {
            time = Hasher.toLong((BigDecimal) instance);
        } else if (instance instanceof Number) {
            time = ((Number) instance).longValue();
        }

        if (instance instanceof String) {
            var value = (String) instance;

            // Empty input and either sentinel entry map to null rather than to a timestamp.
            if (value.length() == 0 || STRINGS[2].equals(value) || STRINGS[1].equals(value)) {
                return null;
            } else {
                // A fixed 10 or 7 characters are removed, so each count has to match the length of
                // its suffix entry.
                if (value.endsWith(STRINGS[3])) {
                    value = value.substring(0, value.length() - 10);
                } else if (value.endsWith(STRINGS[0])) {
                    value = value.substring(0, value.length() - 7);
                }

                // do we have a jdbc format?
                if (value.length() == 29 && (value.charAt(4) == '-') && (value.charAt(7) == '-')
                        && (value.charAt(10) == ' ') && (value.charAt(13) == ':') && (value.charAt(16) == ':')
                        && (value.charAt(19) == '.')) {
                    // The 29-character layout is yyyy-MM-dd HH:mm:ss followed by nine fraction
                    // digits. These are read into fields at fixed positions.
                    int year = Hasher.parseFourDigits(value.charAt(0), value.charAt(1), value.charAt(2), value.charAt(3));
                    int month = Hasher.parseTwoDigits(value.charAt(5), value.charAt(6));
                    int day = Hasher.parseTwoDigits(value.charAt(8), value.charAt(9));
                    int hours = Hasher.parseTwoDigits(value.charAt(11), value.charAt(12));
                    int minutes = Hasher.parseTwoDigits(value.charAt(14), value.charAt(15));
                    int secs = Hasher.parseTwoDigits(value.charAt(17), value.charAt(18));
                    int nanos = Hasher.parseNineDigits(value.charAt(20), value.charAt(21), value.charAt(22), value.charAt(23),
                            value.charAt(24), value.charAt(25), value.charAt(26), value.charAt(27), value.charAt(28));

                    // The Timestamp constructor takes years since 1900 and a zero-based month, so
                    // a month field of 03 becomes 2. It interprets the fields in the default time
                    // zone.
                    return new Timestamp(year - 1900, month - 1, day, hours, minutes, secs, nanos);
                } else if (Hasher.isNumeric(value)) {
                    // All-digit strings are epoch milliseconds, and Long.parseLong throws
                    // NumberFormatException if the value overflows a long.
                    time = Long.parseLong(value);
                } else {
                    var parser = new DateParser(value);

                    if (parser.tryParse(false)) {
                        var cal = parser.getCalendar();
                        time = cal.getTime().getTime();
                    } else {
                        // Text that DateParser cannot read raises ParseException2 with the table's
                        // message prefix followed by the input.
                        throw new ParseException2(STRINGS[4] + value);
                    }
                }
            }
        }

        return new Timestamp(time);
    }

}
