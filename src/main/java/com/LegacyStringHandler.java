/*
 * Deprecated TextParser subclass that only passes its arguments to the matching parent
 * constructors; the single-argument form uses TypeAdapterRegistry.getDefault() as the registry.
 */
package com;

/** @deprecated */
@Deprecated
public class LegacyStringHandler extends TextParser {

    public LegacyStringHandler(String input) {
        this(input, TypeAdapterRegistry.getDefault());
    }

    public LegacyStringHandler(String input, TypeAdapterRegistry adapterRegistry) {
        super(input, adapterRegistry);
    }

    public LegacyStringHandler(String input, TypeAdapterRegistry adapterRegistry, int i) {
        super(input, adapterRegistry, i);
    }

    public LegacyStringHandler(char[] inputCh, int length, TypeAdapterRegistry adapterRegistry, int i) {
        super(inputCh, length, adapterRegistry, i);
    }
}
