/*
 * Orders table rows by their first cell, cast to String and compared lexicographically and
 * case-sensitively.
 */
package com;

import java.util.Comparator;

class RowNameComparator implements Comparator<Object[]> {

    final RowTable owner;

    RowNameComparator(RowTable this$0)
    {
        owner = this$0;
    }

    @Override
    public int compare(Object r1[], Object r2[])
    {
        return ((String)r1[0]).compareTo((String)r2[0]);
    }
}
