package com;

/**
 * Marker for the filters a {@link JsonSerializer} consults while it writes an object.
 */
public interface Encoder {
}
