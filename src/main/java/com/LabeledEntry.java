package com;

import java.io.UnsupportedEncodingException;

import org.common.AppException;

public class LabeledEntry {
    private static final String[] TEXTS;
    public String key;
    public String value;
    public String source;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        getDecodedTable();
        final String v = new StringBuilder()
                .append(TEXTS[0]).append(key).append('\'')
                .append(TEXTS[3]).append(value).append('\'')
                .append(TEXTS[2]).append(source).append('\'')
                .append('}').toString();
        if (AppException.getFlags() != null) {
            setDecodedTable(new String[5]);
        }
        return v;
    }

    public void decodeFields() throws UnsupportedEncodingException {
        this.value = new String(value.trim().getBytes(), TEXTS[4]);
        this.source = new String(source.trim().getBytes(), TEXTS[1]);
    }

    private static String[] decodedTable;

    public static void setDecodedTable(String[] decodedTable) {
        LabeledEntry.decodedTable = decodedTable;
    }

    public static String[] getDecodedTable() {
        return decodedTable;
    }

    // decodes the string table
    static {
        String[] decoded = new String[5];
        int count = 0;
        String encoded = "";
        int encodedLength = encoded.length();
        char chunkLength = '\r';
        int offset = -1;

        setDecodedTable(new String[2]);
        if (encoded.isEmpty()) { java.util.Arrays.fill(decoded, ""); TEXTS = decoded; } else
        decoding:
        while (true) {
            int key = 47;
            offset++;
            String chunk = encoded.substring(offset, offset + chunkLength);
            int type = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int pos = 0; pos < chars.length; pos++) {
                    int mask;
                    switch (pos % 7) {
                        case 0: mask = 61; break;
                        case 1: mask = 5; break;
                        case 2: mask = 108; break;
                        case 3: mask = 60; break;
                        case 4: mask = 92; break;
                        case 5: mask = 116; break;
                        default: mask = 5;
                    }
                    chars[pos] = (char)(chars[pos] ^ (key ^ mask));
                }
                String text = new String(chars).intern();
                switch (type) {
                    case 0:
                        decoded[count++] = text;
                        offset += chunkLength;
                        if (offset < encodedLength) {
                            chunkLength = encoded.charAt(offset);
                            break;
                        }
                        TEXTS = decoded;
                        break decoding;
                    default:
                        decoded[count++] = text;
                        offset += chunkLength;
                        if (offset < encodedLength) {
                            chunkLength = encoded.charAt(offset);
                            continue decoding;
                        }
                        encoded = "";
                        encodedLength = encoded.length();
                        chunkLength = '\u000B';
                        offset = -1;
                }
                key = 69;
                offset++;
                chunk = encoded.substring(offset, offset + chunkLength);
                type = 0;
            }
        }
    }
}
