/*
 * Declares a start and stop pair for lifecycle-managed components.
 */
package com;

public interface Lifecycle3 {
    void start();

    void stop();
}
