/*
 * Logging contract with formatted, plain and tagged message methods, plus calls to reset, check
 * readiness, attach a writer and release.
 */
package com;

public interface LogSink extends BaseTitled {
    void logMessage(String message, Object... args);

    void logArgs(Object... args);

    void logTagged(String tag, Object... args);

    void reset();

    boolean isReady();

    void attach(LogWriter writer);

    void release();
}
