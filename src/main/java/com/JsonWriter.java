/*
 * Collects JSON text in a StringBuilder behind the Writer interface. The write and append
 * overrides add raw chars, while the typed methods add JSON values: NaN and infinities become
 * null, strings are escaped, and the SerializerFeature bits fixed at construction choose empty
 * values for nulls or type suffixes on numbers. The writeField methods write a separator, the
 * quoted name with ':' and then the value. flush and close do nothing, and toString returns all
 * text so far.
 */
package com;

import java.io.Writer;
import java.util.Base64;

/**
 * Character buffer that JSON text is written to, with the output features switched on for it.
 */
public class JsonWriter extends Writer {

    /**
     * Lowercase hex digits for the four-digit escapes in writeString.
     */
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private final StringBuilder buf = new StringBuilder();
    private final int features;

    public JsonWriter(SerializerFeature... enabled) {
        // ORs the masks of the given features into one int; with none given, every check is false.
        int mask = 0;
        for (SerializerFeature feature : enabled) {
            mask |= feature.mask;
        }
        this.features = mask;
    }

    public boolean isEnabled(int mask) {
        // True if any bit of mask is on, so a mask of several features passes when one of them is
        // on.
        return (features & mask) != 0;
    }

    public boolean isEnabled(SerializerFeature feature) {
        return isEnabled(feature.mask);
    }

    @Override
    public void write(int c) {
        buf.append((char) c);
    }

    @Override
    public void write(char[] chars, int off, int len) {
        buf.append(chars, off, len);
    }

    @Override
    public void write(String text) {
        buf.append(text);
    }

    @Override
    public void write(String text, int off, int len) {
        // StringBuilder takes an end index here, so off + len turns the length into one.
        buf.append(text, off, off + len);
    }

    @Override
    public JsonWriter append(char c) {
        buf.append(c);
        return this;
    }

    @Override
    public JsonWriter append(CharSequence text) {
        buf.append(text);
        return this;
    }

    public void writeNull() {
        buf.append("null");
    }

    /** Writes null, or the empty value of the feature's kind when that feature is on. */
    public void writeNull(SerializerFeature feature) {
        if (!isEnabled(feature)) {
            writeNull();
            return;
        }
        // Each case applies only to its own feature: WriteNullNumberAsZero writes 0, and an
        // enabled feature without a case writes null.
        switch (feature) {
            case WriteNullListAsEmpty:
                buf.append('[').append(']');
                break;
            case WriteNullStringAsEmpty:
                buf.append('"').append('"');
                break;
            case WriteNullBooleanAsFalse:
                writeBoolean(false);
                break;
            case WriteNullNumberAsZero:
                buf.append('0');
                break;
            default:
                writeNull();
        }
    }

    public void writeNullFor(SerializerFeature feature) {
        writeNull(feature);
    }

    public void writeInt(int value) {
        buf.append(value);
    }

    public void writeLong(long value) {
        buf.append(value);
    }

    public void writeBoolean(boolean value) {
        buf.append(value);
    }

    /** Writes a double; a whole number loses its ".0", and with WriteClassName a 'D' suffix may follow. */
    public void writeDouble(double value, boolean checkWriteClassName) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            writeNull();
            return;
        }
        appendNumber(Double.toString(value));
        // The suffix is written only when the caller asks and WriteClassName is on, so 3.0 then
        // gives 3D.
        if (checkWriteClassName && isEnabled(SerializerFeature.WriteClassName)) {
            buf.append('D');
        }
    }

    /** Writes a float; a whole number loses its ".0", and with WriteClassName an 'F' suffix may follow. */
    public void writeFloat(float value, boolean checkWriteClassName) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            writeNull();
            return;
        }
        appendNumber(Float.toString(value));
        if (checkWriteClassName && isEnabled(SerializerFeature.WriteClassName)) {
            buf.append('F');
        }
    }

    private void appendNumber(String text) {
        // Drops only a trailing ".0", so "3.0" becomes "3", while "0.5" and "1.0E10" stay as they
        // are.
        int len = text.length();
        if (len > 2 && text.charAt(len - 2) == '.' && text.charAt(len - 1) == '0') {
            buf.append(text, 0, len - 2);
        } else {
            buf.append(text);
        }
    }

    /** Writes the text as a quoted JSON string. */
    public void writeString(String text) {
        if (text == null) {
            writeNull();
            return;
        }
        buf.append('"');
        for (int i = 0, n = text.length(); i < n; i++) {
            char c = text.charAt(i);
            switch (c) {
                case '"':
                case '\\':
                    buf.append('\\').append(c);
                    break;
                case '\b':
                    buf.append('\\').append('b');
                    break;
                case '\f':
                    buf.append('\\').append('f');
                    break;
                case '\n':
                    buf.append('\\').append('n');
                    break;
                case '\r':
                    buf.append('\\').append('r');
                    break;
                case '\t':
                    buf.append('\\').append('t');
                    break;
                default:
                    // Other chars below space, and U+2028 and U+2029, become a backslash, 'u' and
                    // four hex digits taken from the highest nibble down, so char 1 gives digits
                    // 0001.
                    if (c < ' ' || c == '\u2028' || c == '\u2029') {
                        buf.append('\\').append('u')
                                .append(HEX[(c >> 12) & 15]).append(HEX[(c >> 8) & 15])
                                .append(HEX[(c >> 4) & 15]).append(HEX[c & 15]);
                    } else {
                        buf.append(c);
                    }
            }
        }
        buf.append('"');
    }

    /** Writes the characters as one JSON string. */
    public void writeChars(char[] chars) {
        writeString(new String(chars));
    }

    /** Writes the bytes as a Base64 JSON string. */
    public void writeByteArray(byte[] bytes) {
        // Standard Base64 with padding, so bytes {1, 2} give "AQI="; a null array throws from the
        // encoder.
        buf.append('"').append(Base64.getEncoder().encodeToString(bytes)).append('"');
    }

    /** Writes the quoted name and the ':' after it. */
    public void writeFieldName(String name) {
        // Goes through writeString, so names are escaped like values and a null name writes null.
        writeString(name);
        buf.append(':');
    }

    public void writeField(char separator, String name, long value) {
        // The separator is written as given, such as '{' before the first field and ',' before the
        // others.
        buf.append(separator);
        writeFieldName(name);
        writeLong(value);
    }

    public void writeField(char separator, String name, double value) {
        buf.append(separator);
        writeFieldName(name);
        // This double form writes no 'D' suffix, even with WriteClassName on.
        writeDouble(value, false);
    }

    public void writeFieldValue(char separator, String name, int value) {
        buf.append(separator);
        writeFieldName(name);
        writeInt(value);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    /** The JSON text written so far. */
    @Override
    public String toString() {
        return buf.toString();
    }
}
