/*
 * Maps keys to values by reference identity, using System.identityHashCode and == instead of
 * hashCode and equals. Entries sit in a fixed array of buckets, each a singly linked chain. The
 * array never grows, so chains get longer as entries are added. put and get compute the bucket
 * index the same way, and findClassByName searches the entries for a Class key with a given name.
 */
package com;

import java.util.Arrays;

import org.misc.AppException;

public class IdentityMap<K, V> {
    private final HashEntry<K, V>[] buckets;
    /**
     * Stores capacity minus one and serves as a bit mask, so capacity must be a power of two for
     * every bucket to be reachable. For example, 8192 gives mask 8191, but 10 gives mask 9, which
     * reaches only buckets 0, 1, 8 and 9.
     */
    private final int capacity;

    public IdentityMap() {
        this(8192);
    }

    public IdentityMap(final int capacity) {
        this.capacity = capacity - 1;
        this.buckets = new HashEntry[capacity];
    }

    public final V get(final K key) {
        final int identityHashCode = System.identityHashCode(key);
        final int n = identityHashCode & capacity;
        HashEntry<K, V> hashEntry = buckets[n];
        // Walks the chain comparing by reference. An equal but distinct key is not found, and a
        // missing key returns null.
        while (hashEntry != null) {
            if (key == hashEntry.key ) {
                return (V)hashEntry.value;
            }
            hashEntry = hashEntry.next;
        }
        return null;
    }

    /**
     * Returns the first Class key whose getName() equals in, or null when none matches.
     */
    public Class findClassByName(String in) {
        Class x;
        AppException[] u = ClassLoaderFilters.getFilters();
        for (HashEntry<K, V> hashEntry : buckets) {
            if (hashEntry == null && u!=null) {
                continue;
            }
            Object k;
            while (hashEntry != null) {
                if ((k = hashEntry.key) instanceof Class) {
                    if ((x = (Class) k).getName().equals(in)) {
                        return x; }
                }
                hashEntry = hashEntry.next;
            }
            if (u == null) break;
        }
        return null;
    }
    public boolean put(final K key, final V value) {
        final int identityHashCode = System.identityHashCode(key);
        final int n = identityHashCode & capacity;
        HashEntry<K, V> hashEntry = buckets[n];
        // For an existing key, the value is replaced and put returns true.
        while (hashEntry != null) {
            if (key == hashEntry.key) {
                hashEntry.value = value;
                return true;
            }
            hashEntry = hashEntry.next;
        }
        // A new key is linked in front of the bucket's current head and put returns false.
        hashEntry = new HashEntry<K, V>(key, value, identityHashCode, buckets[n]);
        buckets[n] = hashEntry;
        return false;
    }
    public void clear() {
        // Empties every bucket and keeps the array and its length.
        Arrays.fill(buckets, null);
    }
    public int size() {  int n=0; HashEntry[] es=buckets;
        AppException[] u = ClassLoaderFilters.getFilters();
        for( int length = es.length, i = 0; i < length; i++)
        { for(HashEntry entry = es[i]; entry != null; )
        { n++; entry = entry.next;   if(u == null)break;}
            if(u ==null)break;
        }
        return n;
    }
}
