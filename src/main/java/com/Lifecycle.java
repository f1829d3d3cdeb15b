/*
 * Contract for objects that can be started and stopped.
 */
package com;

public interface Lifecycle
{
    void start();

    void stop();
}
