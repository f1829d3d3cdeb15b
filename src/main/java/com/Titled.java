/*
 * Extends Layout with a title getter and setter plus a clear operation.
 */
package com;

public interface Titled extends Layout
{
    void setTitle(final String p0);

    void clear();

    String getTitle();
}
