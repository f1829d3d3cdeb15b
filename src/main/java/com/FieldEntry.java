/*
 * An entry type that adds a ConnectionSpec reference and an integer index.
 */
package com;

class FieldEntry extends AbstractEntry {
  ConnectionSpec reference;
  int index;
}
