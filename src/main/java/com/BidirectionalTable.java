package com;

import java.util.ArrayList;
import java.util.List;

import com.thoughtworks.xstream.annotations.XStreamConverter;

/**
 * An ordered table of unique keys and unique values that can be looked up from either side.
 */
@XStreamConverter(PairConverter.class)
public class BidirectionalTable<K, V> {
    private static String marker;
    private static String label;

    private final List<K> keys = new ArrayList<>();
    private final List<V> values = new ArrayList<>();

    public static String getMarker() {
        return marker;
    }

    public static String getLabel() {
        return label;
    }

    public static void setLabel(String value) {
        label = value;
    }

    /** Puts the pair, first dropping any pair that holds the same key or the same value. */
    public void put(K key, V value) {
        int i = keys.indexOf(key);
        if (i >= 0) {
            keys.remove(i);
            values.remove(i);
        }
        i = values.indexOf(value);
        if (i >= 0) {
            keys.remove(i);
            values.remove(i);
        }
        keys.add(key);
        values.add(value);
    }

    public V removeKey(K key) {
        int i = keys.indexOf(key);
        if (i < 0) {
            return null;
        }
        keys.remove(i);
        return values.remove(i);
    }

    public boolean containsValue(Object value) {
        return values.contains(value);
    }

    public K getKeyForValue(V value) {
        int i = values.indexOf(value);
        return i < 0 ? null : keys.get(i);
    }

    public int size() {
        return keys.size();
    }

    public K getKeyAt(int index) {
        return keys.get(index);
    }

    public V getValueAt(int index) {
        return values.get(index);
    }
}
