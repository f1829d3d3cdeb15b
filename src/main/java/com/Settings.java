/*
 * Holds one public global switch, true by default, that any code may change.
 */
package com;

public final class Settings {
   public static boolean enabled = true;
}
