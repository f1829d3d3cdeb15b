/*
 * Sink for bytes and text whose flagged variants, by default, ignore the flag and call the
 * deprecated unflagged methods.
 */
package com;

public interface DataSink {

    @Deprecated
    void writeBytes(byte[] b);

    default void writeBytesFlagged(byte[] b, boolean b1) {
        writeBytes(b);
    }

    @Deprecated
    void writeText(String s);

    default void writeTextFlagged(String s, boolean b) {
        writeText(s);
    }
}
