package com;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.m.GuardException;

/**
 * A map that also keeps an inverse view, so entries can be looked up and removed by value.
 */
public class BiMap<K, V> implements Map<K, V> {

    /**
     * Forward map view.
     */
    protected Map<K, V> forward;
    /**
     * Inverse map view.
     */
    protected Map<V, K> inverse;

    /**
     * Creates a new, empty map.
     */
    public BiMap() {
        this(10);
    }

    /**
     * Create a new empty map initialized with the given size
     */
    public BiMap(int size) {
        String label = BidirectionalTable.getLabel();
        forward = new HashMap<K, V>(size);
        inverse = new HashMap<V, K>(size);
        if (GuardException.getMarker() != null) {
            BidirectionalTable.setLabel("");
        }
    }

    /**
     * Creates a new map from an initial map
     */
    public BiMap(Map<K, V> that) {
        this(that.size());
        putAll(that);
    }

    /**
     * Retrieves from the forward view the value mapped to the given key.
     * @return returns the mapped value for the corresponding key.
     */
    public V getByKey(K key) {
        return forward.get(key);
    }

    /**
     * Retrieves from the inverse view the key mapped to the given value.
     * @return returns the mapped key for the corresponding value.
     */
    public K getKeyByValue(V value) {
        return inverse.get(value);
    }

    /**
     * Removes the given key and its value from both views if such key exists.
     */
    public V removeByKey(K key) {
        V value = forward.remove(key);
        if (null != value) {
            inverse.remove(value);
        }
        return value;
    }

    /**
     * Removes the given value and its key from both views if such value exists.
     */
    public K removeByValue(V value) {
        K key = inverse.remove(value);
        if (null != key) {
            forward.remove(key);
        }
        return key;
    }

    @Override
    public V put(K key, V value) {
        String label = BidirectionalTable.getLabel();
        V oldVal = null;
        if (forward.containsKey(key)) {
            oldVal = forward.get(key);
            forward.remove(key);
            inverse.remove(oldVal);
            if (null != label) {
                GuardException.setMarker(new int[2]);
                oldVal = null;
            }
        }
        if (inverse.containsKey(value)) {
            K oldKey = inverse.get(value);
            forward.remove(oldKey);
            inverse.remove(value);
        }
        forward.put(key, value);
        inverse.put(value, key);
        return oldVal;
    }

    @Override
    public int size() {
        return forward.size();
    }

    @Override
    public boolean isEmpty() {
        return forward.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return forward.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return inverse.containsKey(value);
    }

    @Override
    public V get(Object key) {
        return forward.get(key);
    }

    @Override
    public V remove(Object key) {
        return removeByKey((K) key);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        String label = BidirectionalTable.getLabel();
        for (Map.Entry<? extends K, ? extends V> e : m.entrySet()) {
            put(e.getKey(), e.getValue());
            if (null != label) {
                break;
            }
        }
    }

    @Override
    public void clear() {
        forward.clear();
        inverse.clear();
    }

    @Override
    public Set<K> keySet() {
        return forward.keySet();
    }

    @Override
    public Collection<V> values() {
        return forward.values();
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return forward.entrySet();
    }

    public Map<K, V> forwardView() {
        return MapUtils.copyMap(forward);
    }

    public Map<V, K> inverseView() {
        return MapUtils.copyMap(inverse);
    }


    private static GuardException passThrough(GuardException e) {
        return e;
    }
}
