/*
 * Holds timing settings in final fields: an enabled flag, a timeout in nanoseconds and an Options2
 * backend, all set once in the constructor.
 */
package com;

import java.util.concurrent.TimeUnit;

public final class TimingConfig {

    /**
     * A default configuration, enabled with a 100 ms timeout.
     */
    public static final TimingConfig DEFAULT =
            new TimingConfig(true, TimeUnit.MILLISECONDS.toNanos(100), new Options2(new ColumnFilter(8), null));

    private final boolean enabled;
    /**
     * Kept in nanoseconds; DEFAULT converts 100 milliseconds, giving 100,000,000.
     */
    private final long timeoutNanos;
    private final Options2 backend;

    /**
     * Values are stored as given, with no checks, so a negative timeout or a null backend is kept.
     */
    public TimingConfig(boolean enabled, long timeoutNanos, Options2 backend) {
        this.enabled = enabled;
        this.timeoutNanos = timeoutNanos;
        this.backend = backend;
    }

    /**
     * Indicates whether timing is enabled.
     */
    public boolean getEnabled() {
        return enabled;
    }

    /**
     * The timeout in nanoseconds.
     */
    public long getTimeoutNanos() {
        return timeoutNanos;
    }

    public Options2 getBackend() {
        return backend;
    }

}
