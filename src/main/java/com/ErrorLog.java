package com;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Writes messages and caught exceptions to the Java log, under the class name of the object (or class) they come from.
 */
public final class ErrorLog {

    private static final Map<String, Logger> silenced = new ConcurrentHashMap<String, Logger>();
    private static final Channel general = new Channel(Logger.getLogger(ErrorLog.class.getName()));

    private ErrorLog() {
    }

    /** A log to write warnings to directly. */
    public static final class Channel {
        private final Logger logger;

        Channel(Logger logger) {
            this.logger = logger;
        }

        public void warn(String message) {
            logger.warning(message);
        }
    }

    public static Channel getLogger() {
        return general;
    }

    /** Turns the messages of that source on or off. */
    public static void setLoggingEnabled(Object source, boolean enabled) {
        Logger logger = loggerOf(source);
        if (enabled) {
            logger.setLevel(null);
            silenced.remove(logger.getName());
        } else {
            logger.setLevel(Level.OFF);
            // held here so the level stays set while the logger is unused
            silenced.put(logger.getName(), logger);
        }
    }

    public static void log(Object source, Throwable t) {
        loggerOf(source).log(Level.WARNING, String.valueOf(t), t);
    }

    public static void log(Object source, String message, Throwable t) {
        loggerOf(source).log(Level.WARNING, message, t);
    }

    public static void logError(Object source, Throwable t) {
        loggerOf(source).log(Level.SEVERE, String.valueOf(t), t);
    }

    public static void logMessage(String message, Throwable t) {
        Logger.getLogger(ErrorLog.class.getName()).log(Level.WARNING, message, t);
    }

    public static void exception(Object source, Throwable t) {
        loggerOf(source).log(Level.SEVERE, String.valueOf(t), t);
    }

    public static void error(Object source, String message) {
        loggerOf(source).severe(message);
    }

    public static void errorWithCause(Object source, String message, Throwable t) {
        loggerOf(source).log(Level.SEVERE, message, t);
    }

    public static void warn(Object source, String message) {
        loggerOf(source).warning(message);
    }

    public static void warn(Object source, String message, Throwable t) {
        loggerOf(source).log(Level.WARNING, message, t);
    }

    public static void info(Object source, String message) {
        loggerOf(source).info(message);
    }

    /** A debug message; the parameters fill its {0}, {1}... places. */
    public static void debug(Object source, String message, Object... params) {
        loggerOf(source).log(Level.FINE, message, params);
    }

    private static Logger loggerOf(Object source) {
        Class<?> type = source instanceof Class ? (Class<?>) source : source != null ? source.getClass() : ErrorLog.class;
        return Logger.getLogger(type.getName());
    }
}
