package com;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Looks up texts in the current language (through ColumnTitles) and splits, joins and repeats strings.
 */
public final class ResourceLookup {

    private ResourceLookup() {
    }

    /** The text for the key in the current language, or the key itself when none is known. */
    public static String getString(String key) {
        return ColumnTitles.getText(key);
    }

    public static String lookup(String key) {
        return ColumnTitles.getText(key);
    }

    /** The text repeated count times; empty for a count of zero or less. */
    public static String repeat(String text, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(text);
        }
        return sb.toString();
    }

    /** The parts of the text between separators, trimmed, empty parts left out; empty for null. */
    public static List<String> split(String text, String separator) {
        List<String> parts = new ArrayList<String>();
        if (text == null) {
            return parts;
        }
        if (separator == null || separator.isEmpty()) {
            if (!text.trim().isEmpty()) {
                parts.add(text.trim());
            }
            return parts;
        }
        int start = 0;
        while (start <= text.length()) {
            int end = text.indexOf(separator, start);
            if (end < 0) {
                end = text.length();
            }
            String part = text.substring(start, end).trim();
            if (!part.isEmpty()) {
                parts.add(part);
            }
            start = end + separator.length();
        }
        return parts;
    }

    /** The items' strings with the separator between them; null for a null collection. */
    public static String join(Collection<?> items, String separator) {
        if (items == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            if (sb.length() > 0 && separator != null) {
                sb.append(separator);
            }
            sb.append(item);
        }
        return sb.toString();
    }
}
