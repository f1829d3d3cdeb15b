/*
 * Exposes one public static flag, copied from UiTheme2.showLabels at class initialization.
 */
package com;

public final class FeatureFlags
{
  public static boolean enabled = UiTheme2.showLabels;

}
