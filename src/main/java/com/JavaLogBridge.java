/*
 * Adapts an integer-level logging interface onto java.util.logging, sending every message to one
 * shared logger named after LogFacade. toLevel translates the levels, and the two-argument log
 * call forwards a null throwable so that one method picks which Logger overload to call.
 */
package com;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Relays the log calls to Java Logger.
 */
public class JavaLogBridge implements Logger3
{
    /**
     * Shared logger.
     */
    private static final Logger log;

    @Override
    public boolean isLoggable(final int level)
    {
        return log.isLoggable(JavaLogBridge.toLevel(level));
    }

    @Override
    public void log(final int level, final String message)
    {
        this.log(level, message, null);
        return;
    }

    @Override
    public void log(final int level, final String message, final Throwable throwable)
    {
        if (null == throwable)
        {
            log.log(JavaLogBridge.toLevel(level), message);
        }
        else
        {
            log.log(JavaLogBridge.toLevel(level), message, throwable);
        }
        return;
    }

    /**
     * Translates log level.
     *
     * @param level Level value.
     * @return Level enum value.
     */
    static Level toLevel(final int level)
    {
        // Values 0 to 4 map to FINE, INFO, WARNING and SEVERE, with 3 and 4 both SEVERE; any other
        // value, such as -1 or 5, falls back to FINER.
        switch (level)
        {
            case 0:
                return Level.FINE;
            case 1:
                return Level.INFO;
            case 2:
                return Level.WARNING;
            case 3:
            case 4:
                return Level.SEVERE;
        }

        return Level.FINER;
    }

    static
    {
        log = Logger.getLogger(LogFacade.class.getName());
    }
}
