package com;

/**
 * Handler attached to a {@link Descriptor} entry.
 */
public interface EntryHandler {
}
