/*
 * Contract for a named processor that reports whether it is ready and consumes data from a byte
 * reader.
 */
package com;

public interface Processor2 {
    boolean isReady();

    String getName();

    void process(ByteReader buffer) throws ChannelException;
}
