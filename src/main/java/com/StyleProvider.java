/*
 * Theme2 that decides whether it applies to a Renderer, resolves named properties for it, and
 * supplies four non-null ResetListener hooks.
 */
package com;

import org.jetbrains.annotations.NotNull;

public interface StyleProvider extends Theme2 {
    boolean matches(Renderer renderer);
    String resolve(Renderer renderer, String property);

    @NotNull
    ResetListener getBackground();

    @NotNull
    ResetListener getForeground();

    @NotNull
    ResetListener getBorderColor();

    @NotNull
    ResetListener getFocusColor();
}
