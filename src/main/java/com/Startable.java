package com;

/**
 * Represents object with startable active state.
 */
public interface Startable
{
    /**
     * Shuts object down.
     */
    void stop();

    /**
     * Starts object.
     */
    void start();
}
