/*
 * Maps each SortOrder constant's ordinal to a fixed case number from 1 to 3, leaving 0 for any
 * other constant.
 */
package com;

import javax.swing.SortOrder;

class SortOrderMap {

    static final int[] ordinalMap;

    static {
        ordinalMap = new int[SortOrder.values().length];

        // Each assignment is guarded on its own, so a constant missing at run time raises
        // NoSuchFieldError and leaves only its own entry at 0.
        try {
            ordinalMap[SortOrder.ASCENDING.ordinal()] = 1;
        } catch (NoSuchFieldError x) {
        }
        try {
            ordinalMap[SortOrder.DESCENDING.ordinal()] = 2;
        } catch (NoSuchFieldError x) {
        }
        try {
            ordinalMap[SortOrder.UNSORTED.ordinal()] = 3;
        } catch (NoSuchFieldError x) {
        }
    }
}
