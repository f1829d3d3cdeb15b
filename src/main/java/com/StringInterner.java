package com;

/** Symbol table that hands out one shared String per distinct field name read by the JSON lexer. */
public class StringInterner {

    private final String[] symbols;
    private final int mask;

    public StringInterner(int capacity) {
        int size = 1;
        while (size < capacity) {
            size <<= 1;
        }
        this.symbols = new String[size];
        this.mask = size - 1;
    }

    /** Returns the shared string for the given characters, adding it when not yet known. */
    public String addSymbol(char[] buffer, int offset, int length) {
        int hash = 0;
        for (int i = 0; i < length; i++) {
            hash = 31 * hash + buffer[offset + i];
        }
        int slot = hash & mask;
        String symbol = symbols[slot];
        if (symbol != null && symbol.length() == length) {
            boolean same = true;
            for (int i = 0; i < length; i++) {
                if (symbol.charAt(i) != buffer[offset + i]) {
                    same = false;
                    break;
                }
            }
            if (same) {
                return symbol;
            }
        }
        symbol = new String(buffer, offset, length).intern();
        symbols[slot] = symbol;
        return symbol;
    }
}
