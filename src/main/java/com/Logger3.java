/*
 * Logging contract whose default three-argument log appends the throwable's stack trace to the
 * message on a new line, then delegates to the two-argument log.
 */
package com;

import java.io.PrintWriter;
import java.io.StringWriter;

public interface Logger3 {

    boolean isLoggable(int level);

    void log (int level, String msg );

    default void log (int level, String msg, Throwable e ) {
        // The level is checked first, so no stack trace is formatted for a message that would be
        // dropped.
        if (!isLoggable(level)) return;

        if (e != null) {
            final StringWriter errors = new StringWriter();
            try (PrintWriter out = new PrintWriter(errors, true)) {
                e.printStackTrace(out);
            }
            msg = msg + System.lineSeparator() + errors.toString();
        }

        log(level, msg);
    }

}
