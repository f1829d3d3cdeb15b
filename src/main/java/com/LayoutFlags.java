package com;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the background worker that view refreshes run on.
 */
public class LayoutFlags {

    private static int flag;

    final Executor executor;

    public LayoutFlags() {
        this(Executors.newSingleThreadExecutor());
    }

    public LayoutFlags(Executor executor) {
        this.executor = executor;
    }

    /**
     * Stops the worker when it is one this object made.
     */
    public void shutdown() {
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdown();
        }
    }

    public static int getFlag() {
        return flag;
    }
}
