/*
 * Metrics subclass that only forwards width and height to the parent constructor.
 */
package com;

public class DefaultMetrics extends Metrics {

    public DefaultMetrics(int width, int height) {
        super(width, height);
    }

}
