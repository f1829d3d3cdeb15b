/*
 * Rendering defaults read from Theme once at class load; minLevel is cellPadding minus three,
 * never below zero.
 */
package com;

public final class RenderDefaults2
{
    public static int maxLevel = Theme.cellPadding;
    public static int minLevel = Math.max(0, Theme.cellPadding - 3);
    public static int defaultCount = Theme.maxLines;
    public static boolean enabledByDefault = Theme.showLabels;
}
