package com;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A setting provider that handles text setting value.
 */
public interface TextSetting {

    @Nullable
    String getValue(boolean shared);

    void setValue(@NotNull String value, boolean shared);
}
