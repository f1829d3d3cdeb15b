/*
 * Exposes ten named ColorValue slots for the parts of a layout, from panel and header through
 * toolbar and status, each declared never null.
 */
package com;

import org.jetbrains.annotations.NotNull;

public interface LayoutParts {

    @NotNull
    ColorValue getPanel();

    @NotNull
    ColorValue getHeader();

    @NotNull
    ColorValue getBody();

    @NotNull
    ColorValue getIcon();

    @NotNull
    ColorValue getAction();

    @NotNull
    ColorValue getEditor();

    @NotNull
    ColorValue getFooter();

    @NotNull
    ColorValue getContent();

    @NotNull
    ColorValue getToolbar();

    @NotNull
    ColorValue getStatus();
}
