package com;

import java.util.ArrayList;
import java.util.List;

import com.thoughtworks.xstream.converters.SingleValueConverter;

/**
 * XStream converter for a string holding a list (such as host names): stored with the entries separated by '|',
 * read back accepting ',', ';', '|' or white space between the entries.
 */
public class ListStringConverter implements SingleValueConverter {

    @Override
    public boolean canConvert(@SuppressWarnings("rawtypes") Class type) {
        return String.class.equals(type);
    }

    @Override
    public String toString(Object value) {
        return value == null ? null : join(split(value.toString()));
    }

    @Override
    public Object fromString(String text) {
        return text == null ? null : join(split(text));
    }

    private static List<String> split(String text) {
        List<String> entries = new ArrayList<String>();
        for (String part : text.split("[,;|\\s]+")) {
            if (!part.isEmpty()) {
                entries.add(part);
            }
        }
        return entries;
    }

    private static String join(List<String> entries) {
        return String.join("|", entries);
    }
}
