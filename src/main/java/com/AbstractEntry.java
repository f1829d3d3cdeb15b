/*
 * Base state shared by entry types: two strings, a Connection2 holder, an offset and a size.
 */
package com;

abstract class AbstractEntry {
  String description;
  String label;
  Connection2 holder;
  int offset;
  int size;
}
