/*
 * Declares a host that exposes a non-null Swing component, takes a required state handler and key
 * listeners, and accepts an overlay that may be null.
 */
package com;

import java.awt.event.KeyListener;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ComponentHost {
    @NotNull
    JComponent getComponent();

    void setHandler(@NotNull StateListener3 handler);

    void addKeyListener(@NotNull KeyListener listener);

    void setOverlay(@Nullable MarkerSource overlay);
}
