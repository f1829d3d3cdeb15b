package com;

import org.jetbrains.annotations.NotNull;

/**
 * change notification service
 */
public interface ChangeNotifier {
    /**
     * notify of an update
     *
     * @param change the notification
     */
    void onUpdate(@NotNull TreeItem change);

    void onClear();
}
