/*
 * Holds one process-wide mutable flag, false until some code sets it.
 */
package com;

public class GlobalFlags
{
  public static boolean enabled = false;
}
