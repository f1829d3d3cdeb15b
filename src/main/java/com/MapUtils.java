package com;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapUtils {
  /**
   * Returns a copy of the specified map.
   * 
   * @param map the map to copy
   * @return a copy of the specified map
   */
  public static <K, V> HashMap<K, V> copyMap(final Map<K, V> map) {
    return new HashMap<K, V>(map);
  }

  /**
   * Returns a copy of the specified map.
   * 
   * @param map the map to copy
   * @return a copy of the specified map
   */
  public static <K, V> HashMap<K, V> copyHashMap(final HashMap<K, V> map) {
    return new HashMap<K, V>(map);
  }

  /**
   * Returns a copy of the specified map.
   * 
   * @param map the map to copy
   * @return a copy of the specified map
   */
  public static <K, V> LinkedHashMap<K, V> copyLinkedHashMap(final LinkedHashMap<K, V> map) {
    return new LinkedHashMap<K, V>(map);
  }

  /**
   * Returns a copy of the specified map.
   * 
   * @param map the map to copy
   * @return a copy of the specified map
   */
  public static <K, V> BiMap<K, V> copyOrderedMap(final BiMap<K, V> map) {
    return new BiMap<K, V>(map);
  }

  /**
   * Returns a deep copy of the specified map.
   * 
   * @param map the map to copy
   * @return a copy of the specified map
   */
  @SuppressWarnings("unchecked")
  public static <K, V extends Cloneable> HashMap<K, V> deepCopyMap(final Map<K, V> map) {
    final HashMap<K, V> copy = new HashMap<K, V>(map.size());
    for (final Map.Entry<K, V> entry : map.entrySet()) {
      copy.put(entry.getKey(), (V)ReflectUtil.cloneOfQuietly(entry.getValue()));
    }
    return copy;
  }

  /**
   * Returns a deep copy of the specified map.
   * 
   * @param map the map to copy
   * @return a copy of the specified map
   */
  @SuppressWarnings("unchecked")
  public static <K, V extends Cloneable> HashMap<K, V> deepCopyHashMap(final HashMap<K, V> map) {
    final HashMap<K, V> copy = new HashMap<K, V>(map.size());
    for (final HashMap.Entry<K, V> entry : map.entrySet()) {
      copy.put(entry.getKey(), (V)ReflectUtil.cloneOfQuietly(entry.getValue()));
    }
    return copy;
  }

  /**
   * Returns a deep copy of the specified map.
   * 
   * @param map the map to copy
   * @return a copy of the specified map
   */
  @SuppressWarnings("unchecked")
  public static <K, V extends Cloneable> LinkedHashMap<K, V> deepCopyLinkedHashMap(final LinkedHashMap<K, V> map) {
    final LinkedHashMap<K, V> copy = new LinkedHashMap<K, V>(map.size());
    for (final Map.Entry<K, V> entry : map.entrySet()) {
      copy.put(entry.getKey(), (V)ReflectUtil.cloneOfQuietly(entry.getValue()));
    }
    return copy;
  }

  /**
   * Returns a deep copy of the specified map.
   * 
   * @param map the map to copy
   * @return a copy of the specified map
   */
  @SuppressWarnings("unchecked")
  public static <K, V extends Cloneable> BiMap<K, V> deepCopyOrderedMap(final BiMap<K, V> map) {
    final BiMap<K, V> copy = new BiMap<K, V>(map.size());
    for (final BiMap.Entry<K, V> entry : map.entrySet()) {
      copy.put(entry.getKey(), (V)ReflectUtil.cloneOfQuietly(entry.getValue()));
    }
    return copy;
  }

  /**
   * Wraps a single key and value into a hash map.
   * 
   * @param k the key
   * @param v the value
   * @return a map containing the provided key/value pair
   */
  public static <K, V> HashMap<K, V> singletonHashMap(final K k, final V v) {
    final HashMap<K, V> map = new HashMap<K, V>(1);
    map.put(k, v);
    return map;
  }

  /**
   * Returns a map with the given values.
   * 
   * @param args the values to add to the map, in key-value order
   * @return the new map with the given values
   */
  @SuppressWarnings("unchecked")
  public static <K, V> HashMap<K, V> hashMapOf(final Object... args) {
    if (args == null || args.length <= 0)
      return new HashMap<K, V>(0);
    if (args.length % 2 != 0)
      throw new RuntimeException(strings[1]);
    final HashMap<K, V> map = new HashMap<K, V>(1);
    for (int i = 0; i < args.length; i += 2) {
      map.put((K)args[i], (V)args[i + 1]);
    }
    return map;
  }

  /**
   * Wraps a single key and value into a linked hash map.
   * 
   * @param k the key
   * @param v the value
   * @return a map containing the provided key/value pair
   */
  public static <K, V> LinkedHashMap<K, V> singletonLinkedHashMap(final K k, final V v) {
    final LinkedHashMap<K, V> map = new LinkedHashMap<K, V>(1);
    map.put(k, v);
    return map;
  }

  /**
   * Returns a linked hash map with the given values.
   * 
   * @param args the values to add to the map, in key-value order
   * @return the new map with the given values
   */
  @SuppressWarnings("unchecked")
  public static <K, V> LinkedHashMap<K, V> linkedHashMapOf(final Object... args) {
    if (args == null || args.length <= 0)
      return new LinkedHashMap<K, V>(0);
    if (args.length % 2 != 0)
      throw new RuntimeException(strings[0]);
    final LinkedHashMap<K, V> map = new LinkedHashMap<K, V>(1);
    for (int i = 0; i < args.length; i += 2) {
      map.put((K)args[i], (V)args[i + 1]);
    }
    return map;
  }

  /**
   * Removes entries in a map that have the given value.
   * 
   * @param map the map to alter
   * @param toRemove the value to remove
   */
  public static <K, V> void removeValues(final Map<K, V> map, final V toRemove) {
    for (final Iterator<Map.Entry<K, V>> i = map.entrySet().iterator(); i.hasNext();) {
      final Map.Entry<K, V> entry = i.next();
      final V value = entry.getValue();
      if (ObjectUtil.equalObjects(value, toRemove))
        i.remove();
    }
  }

  /**
   * Returns a new map of the provided maps.
   * 
   * @param maps the maps to merge together
   * @return the merged map
   */
  public static <K, V> HashMap<K, V> mergeMaps(final Map<K, V>... maps) {
    int capacity = 0;
    for (final Map<K, V> map : maps)
      if (map != null)
        capacity += map.size();
    final HashMap<K, V> map = new HashMap<K, V>(capacity);
    for (final Map<K, V> m : maps)
      if (m != null)
        map.putAll(m);
    return map;
  }

  private static final String strings[];
  // Decodes the string table
  static {
    final String decoded[] = new String[2];
    int i = 0;
    final String s = "";
    final int l = "".length();
    char c = '(';
    int j = -1;
    while (true) {
      j++;
      final char chars[] = s.substring(j, j + c).toCharArray();
      for (int b = 0; b < chars.length; b++) {
        final int k;
        switch (b % 7) {
          case 0: k = 38; break;
          case 1: k = 118; break;
          case 2: k = 124; break;
          case 3: k = 13; break;
          case 4: k = 45; break;
          case 5: k = 25; break;
          default: k = 2; break;
        }
        chars[b] ^= 98 ^ k;
      }
      decoded[i++] = new String(chars).intern();
      if ((j += c) >= l)
        break;
      c = s.charAt(j);
    }

    strings = decoded;
  }
}
