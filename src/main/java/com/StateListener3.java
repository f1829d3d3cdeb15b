/*
 * Listener for a state change that carries non-null data and a flag, plus start, stop and reset
 * notifications.
 */
package com;

import org.jetbrains.annotations.NotNull;

public interface StateListener3 {
    void onStateChanged(@NotNull String data, boolean flag);

    void onStart();

    void onStop();

    void onReset();
}
