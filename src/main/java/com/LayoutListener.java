/*
 * Receives layout callbacks: a cell update and a range update, both with non-null Options2 and
 * CharSlice, and grid resizes with new and previous sizes.
 */
package com;

import org.jetbrains.annotations.NotNull;

public interface LayoutListener {

    void updateCell(int i, int j, @NotNull Options2 options, @NotNull CharSlice charSlice, int u);

    void updateRange(
            int i, int j, int u,
            @NotNull Options2 options, @NotNull CharSlice charSlice,
            int v
    );

    void resizeGrid(int width, int height, int prevWidth, int prevHeight);

}
