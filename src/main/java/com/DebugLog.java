package com;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Records user actions (category, name, value) to the debug log; also holds the guard flag read by the converters.
 */
public final class DebugLog {
    private static final Logger logger = Logger.getLogger(DebugLog.class.getName());
    private static boolean active = true;

    public static boolean isActive() {
        return active;
    }

    public static boolean isDebugEnabled() {
        return logger.isLoggable(Level.FINE);
    }

    public static void log(String category, String name, Object value) {
        if (logger.isLoggable(Level.FINE)) {
            logger.log(Level.FINE, "{0} {1} {2}", new Object[] {category, name, value});
        }
    }
}
