/*
 * Holds mutable static display settings shared by the whole program, each with a starting value.
 */
package com;

import com.filter.Palette;

public final class DisplayConfig {
    public static boolean enabled = true;
    public static int level = 3;
    public static int size = 3;
    public static RenderMode2 renderMode = RenderMode2.tiles;
    public static Palette palette = PaletteDefaults.secondOp;
}
