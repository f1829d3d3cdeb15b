/*
 * Holds an override style and a base style and lazily merges them, with the override winning and
 * its null filters filled from the base. The merged result is cached until any setter or reset
 * clears it, so reads after a change see fresh values.
 */
package com;

import org.jetbrains.annotations.NotNull;

public class StyleResolver {
    private Options2 styleOverride;
    private Options2 baseStyle;
    /**
     * Null means the merge must be rerun on the next read.
     */
    private Options2 resolvedCache;

    public StyleResolver() {
        this.styleOverride = Options2.DEFAULT;
        this.baseStyle = Options2.DEFAULT;
        this.resolvedCache = null;
    }

    public Options2 getResolvedStyle() {
        return Options2.copyOf(resolveStyle());
    }

    @NotNull
    private static Options2 mergeStyles(@NotNull Options2 style, @NotNull Options2 fallback) {
        OptionsBuilder builder = style.toBuilder();
        if (style.getSecondaryFilter() == null && fallback.getSecondaryFilter() != null) {
            builder.withSecondaryFilter(fallback.getSecondaryFilter());
        }
        if (style.getPrimaryFilter() == null && fallback.getPrimaryFilter() != null) {
            builder.withPrimaryFilter(fallback.getPrimaryFilter());
        }
        if (style != null) {
            builder.setDistinct(style.isDistinct());
            builder.setAscending(style.isAscending());
            builder.setEnabled(style.isEnabled());
        }
        return builder.build();
    }

    public void reset() {
        // After reset the resolved style is the base merged with itself.
        this.styleOverride = this.baseStyle;
        this.resolvedCache = null;
    }

    public void copyFrom(StyleResolver other) {
        // Only the other resolver's merged result is taken, and it becomes this override; this
        // base style stays as it was.
        setStyleOverride(other.getResolvedStyle());
    }

    public void setBaseStyle(Options2 style) {
        this.baseStyle = style;
        this.resolvedCache = null;
    }

    public ColumnFilter getFillPaint() {
        return resolveFillPaint((ColumnFilter) null);
    }

    public ColumnFilter resolveFillPaint(ColumnFilter filter) {
        // Falls back to the base style's secondary filter, not the merged one, so an override
        // filter is ignored here.
        return filter != null ? filter : this.baseStyle.getSecondaryFilter();
    }

    public ColumnFilter getStrokePaint() {
        return resolveStrokePaint((ColumnFilter) null);
    }

    public ColumnFilter resolveStrokePaint(ColumnFilter filter) {
        return filter != null ? filter : this.baseStyle.getPrimaryFilter();
    }

    public void setStyleOverride(Options2 style) {
        this.styleOverride = style;
        this.resolvedCache = null;
    }

    private Options2 resolveStyle() {
        // Caches the merge; every mutator sets this back to null.
        if (this.resolvedCache == null) {
            this.resolvedCache = mergeStyles(this.styleOverride, this.baseStyle);
        }
        return this.resolvedCache;
    }
}
