/*
 * Converts between AWT colors and the program's RgbaColor and ColumnFilter types. Null passes
 * through as null, and the alpha channel is kept in each direction.
 */
package com;

import java.awt.Color;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.Nullable;

public final class ColorUtils {
    @Contract(value = "null -> null; !null -> new", pure = true)
    @Nullable
    public static Color toColor(@Nullable RgbaColor rgba) {
        if (rgba == null) {
            return null;
        }
        // The true flag makes Color read the top byte of the packed int as alpha instead of
        // forcing the color opaque.
        return new Color(rgba.getRgb(), true);
    }

    @Contract(value = "null -> null; !null -> new")
    @Nullable
    public static RgbaColor toRgbaColor(@Nullable Color color) {
        if (color == null) {
            return null;
        }
        return new RgbaColor(color.getRGB(), true);
    }

    @Contract(value = "null -> null; !null -> new")
    @Nullable
    public static ColumnFilter toColumnFilter(@Nullable Color color) {
        if (color == null) {
            return null;
        }
        return ColumnFilter.fromColor(ColorUtils.toRgbaColor(color));
    }
}
