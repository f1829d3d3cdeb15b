/*
 * Hands out integer slots per key, either one at a time or as reserved blocks, and looks up
 * entries by name.
 */
package com;

import java.util.HashMap;
import java.util.Map;

class PropertyIndexer {

    static int KIND_SIX = 6;
    static int KIND_SEVEN = 7;
    static int KIND_EIGHT = 8;

    private final ClassLoaderFilters[] entries;
    private final String name;
    private final BeanInfoData beanInfo;
    private final boolean strictMode;
    /**
     * Keys map to the first slot given to them; nextIndex is the next free slot and starts at 9.
     */
    private Map<String, Integer> indexMap = new HashMap<>();
    private int nextIndex = 9;
    private final boolean enumLike;

    public PropertyIndexer(ClassLoaderFilters[] entries, BeanInfoData beanInfo, String name, boolean strictMode, boolean isEnum) {
        this.entries = entries;
        this.name = name;
        this.beanInfo = beanInfo;
        this.strictMode = strictMode;
        // True if the caller says so or if the bean class is itself an enum.
        this.enumLike = isEnum || beanInfo.beanClass.isEnum();
    }

    /**
     * Starting from 9, keys "a" then "b" get 9 and 10, and asking for "a" again returns 9 without
     * moving nextIndex.
     */
    public int getOrAssignIndex(String key) {
        if (indexMap.get(key) == null) {
            indexMap.put(key, nextIndex++);
        }
        return indexMap.get(key);
    }

    /**
     * Reserves size slots on a key's first request: with nextIndex 9 and size 3 the key gets 9 and
     * nextIndex becomes 12, while a repeat call returns 9 and reserves nothing.
     */
    public int allocateIndex(String key, int size) {
        Integer index = indexMap.get(key);
        if (index == null) {
            indexMap.put(key, nextIndex);
            nextIndex += size;
        }
        return indexMap.get(key);
    }

    /**
     * With a zero flag only the first entry is checked, giving 1 on a name match and 0 otherwise;
     * with any other flag it returns the index of the first entry whose name matches, or -1.
     */
    public int findEntryIndex(String key) {
        int entryIndex = -1;
        for (int flag = Flags.getValue(), i = 0, count = this.entries.length; i < count; ++i) {
            boolean match = this.entries[i].name.equals(key);
            if (0 == flag) {
                return (match) ? 1 : 0;
            }
            if (match) {
                entryIndex = i;
                if (0 != flag) {
                    break;
                }
            }
            if (0 == flag) {
                break;
            }
        }
        return entryIndex;
    }

    static boolean isStrictMode(PropertyIndexer i) {
        return i.strictMode;
    }

    static int getNextIndex(PropertyIndexer i) {
        return i.nextIndex;
    }

    static boolean isEnumType(PropertyIndexer i) {
        return i.enumLike;
    }

    static String getName(PropertyIndexer i) {
        return i.name;
    }

    static BeanInfoData getBeanInfo(PropertyIndexer i) {
        return i.beanInfo;
    }

}
