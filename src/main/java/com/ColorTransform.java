package com;

/**
 * Maps a value in the range 0..1 to an ARGB colour.
 */
public interface ColorTransform {
    int lookup(float v);
}
