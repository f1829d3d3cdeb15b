/*
 * Checks that cycling the language key from the last language wraps around to the first.
 */
package com;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class LanguageKeysTest {

    @Test
    void cycleKeyGoesFromLastLanguageBackToFirst() {
        String first = ColumnTitles.getKeys().get(0);
        // "zz" stands as the current key before the cycle; after it the first key must be current.
        ColumnTitles.setCurrentKey("zz");
        new CycleKeyListener().handleKey(null);
        assertEquals(first, ColumnTitles.getCurrentKey());
    }
}
