/*
 * Runs a stored task once after a fixed delay in nanoseconds, on one scheduler thread shared by
 * every instance. Each schedule call cancels the previous pending TimeoutTask before queueing a
 * new one, so repeated calls restart the countdown.
 */
package com;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DelayedTask implements NodeTransferable {
    private static final ScheduledExecutorService scheduler =
            Executors.newScheduledThreadPool(1);
    private final Object lock = new Object();
    private final Runnable task;
    private final long delayNanos;
    /**
     * Guarded by lock; null when nothing is scheduled or after cancel.
     */
    private TimeoutTask pending = null;

    public DelayedTask(Runnable task, long delay) {
        this.task = task;
        this.delayNanos = delay;
    }

    @Override
    public void schedule() {
        synchronized (lock) {
            if (pending != null)
                pending.cancel();
            pending = new TimeoutTask(this);
            scheduler.schedule(pending, delayNanos, TimeUnit.NANOSECONDS);
        }
    }

    @Override
    public void cancel() {
        synchronized (lock) {
            if (pending != null) {
                pending.cancel();
                pending = null;
            }
        }
    }

    /**
     * Package-level accessors give other classes in the package the task, the shared scheduler and
     * the delay.
     */
    static Runnable getTask(DelayedTask instance) {
        return instance.task;
    }

    static ScheduledExecutorService getScheduler() {
        return scheduler;
    }

    static long getDelay(DelayedTask instance) {
        return instance.delayNanos;
    }
}
