package com;

/** Optional JSON reading features, each one bit of a lexer's feature mask. */
public enum Attribute2 {
    AllowArbitraryCommas,
    AllowISO8601DateFormat;

    public final int mask;

    Attribute2() {
        this.mask = 1 << ordinal();
    }
}
