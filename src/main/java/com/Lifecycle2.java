package com;

/**
 * a controllable lifecycle
 */
public interface Lifecycle2 {

    void start();

    void stop();
}
