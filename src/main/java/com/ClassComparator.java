/*
 * Orders LogWriter objects by the class each reports from getType, so that a subclass's writer
 * sorts ahead of a writer for one of its supertypes.
 */
package com;

import java.util.Comparator;

public class ClassComparator implements Comparator<LogWriter> {

    public ClassComparator() {
    }

    public int compare(final LogWriter first, final LogWriter second) {
        final Class c1 = first.getType();
        final Class c2 = second.getType();
        if (c1.equals(c2)) {
            return 0;
        }
        // When the first type is a supertype of the second, the first sorts later. For example,
        // with Object and String, Object.isAssignableFrom(String) is true, so the result is 1 and
        // the String writer comes first.
        if (c1.isAssignableFrom(c2)) {
            return 1;
        }
        return -1;
    }
}
