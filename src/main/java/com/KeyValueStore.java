/*
 * Declares a key and value pair with per-subkey checks and a value setter.
 */
package com;

public interface KeyValueStore {
   String getKey();

   String getValue();

   boolean isValid(String subkey);

   boolean isEnabled(String subkey);

   boolean hasKey(String subkey);

   void setValue(String value);
}
