/*
 * An entry type that adds an array of object values to the shared fields.
 */
package com;

class ArrayEntry extends AbstractEntry {
  Object[] values;
}
