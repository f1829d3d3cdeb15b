package com;

/** 64-bit FNV-1a hash of names, used to match JSON field names quickly. */
public final class HashUtil {

    private static final long OFFSET_BASIS = 0xcbf29ce484222325L;
    private static final long PRIME = 0x100000001b3L;

    private HashUtil() {
    }

    public static long hash(String name) {
        long h = OFFSET_BASIS;
        for (int i = 0; i < name.length(); i++) {
            h ^= name.charAt(i);
            h *= PRIME;
        }
        return h;
    }
}
