package com;

import java.util.EventListener;

/**
 * A listener for callback events.
 */
public interface CompletionListener extends EventListener {
    /**
     * Called when the operation is complete.
     */
    void onComplete();
}
