package com;

import java.lang.reflect.Array;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Shared JSON settings (type key, time zone, locale) and the entry points that turn a value
 * into JSON text or into plain maps and lists.
 */
public final class CommonStrings {

    /** Member name that carries a type name; compared by identity with interned keys. */
    public static final String RESERVED_KEY = "";

    public static String typeKey = RESERVED_KEY;

    public static TimeZone utcZone = TimeZone.getTimeZone(ZoneOffset.UTC);

    public static Locale locale = Locale.getDefault();

    private CommonStrings() {
    }

    /** The value as JSON text. */
    public static String format(Object value) {
        JsonWriter out = new JsonWriter();
        new JsonSerializer(out).write(value);
        return out.toString();
    }

    /**
     * The value as JSON data: maps for beans and maps, lists for collections and arrays;
     * strings, numbers, booleans and dates stay as they are, enums become their names.
     */
    public static Object toJson(Object value) {
        if (value == null || value instanceof String || value instanceof Number
                || value instanceof Boolean || value instanceof Character || value instanceof Date) {
            return value;
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<String, Object>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
            }
            return map;
        }
        if (value instanceof Iterable) {
            List<Object> list = new ArrayList<Object>();
            for (Object item : (Iterable<?>) value) {
                list.add(toJson(item));
            }
            return list;
        }
        if (value.getClass().isArray()) {
            int length = Array.getLength(value);
            List<Object> list = new ArrayList<Object>(length);
            for (int i = 0; i < length; i++) {
                list.add(toJson(Array.get(value, i)));
            }
            return list;
        }
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (JsonSerializer.Property property : JsonSerializer.propertiesOf(value.getClass())) {
            map.put(property.name, toJson(property.get(value)));
        }
        return map;
    }
}
