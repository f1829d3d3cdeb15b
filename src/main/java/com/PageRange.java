/*
 * Plain mutable holder for three package-private int fields: count, offset and limit.
 */
package com;

class PageRange {
    int count;
    int offset;
    int limit;
}
