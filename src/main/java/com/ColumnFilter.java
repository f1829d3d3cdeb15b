package com;

/**
 * A fill or stroke paint given as one ARGB value.
 */
public class ColumnFilter {
    private final int argb;

    public ColumnFilter(int argb) {
        this.argb = argb;
    }

    public static ColumnFilter fromColor(RgbaColor color) {
        return new ColumnFilter(color.getRgb());
    }
}
