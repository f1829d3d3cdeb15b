/*
 * Unchecked exception that takes a message and an optional cause, and also holds a static int
 * array that any code can set and read through two static accessors.
 */
package com;

/** Error raised while reading or converting JSON text. */
public class StateGuardException extends RuntimeException {

    private static int[] state;

    public StateGuardException(String message) {
        super(message);
    }

    public StateGuardException(String message, Throwable cause) {
        super(message, cause);
    }

    public static int[] getState() {
        return state;
    }

    public static void setState(int[] value) {
        state = value;
    }
}
